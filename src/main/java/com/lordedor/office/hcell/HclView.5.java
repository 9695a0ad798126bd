package com.lordedor.office.hcell;

import android.app.Instrumentation;
import android.graphics.Rect;
import android.os.Handler;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.Scroller;
import com.lordedor.office.common.HspInputEvent;
import com.lordedor.office.common.RangeUtil;
import com.lordedor.office.common.TouchOverlay;

public class HclView extends FrameLayout implements InputConnection {
	private float mDownPointX;
	private float mDownPointY;
	private int mHitTest;
	private boolean mIsRButtonDown;
	private float mLongPressX;
	private float mLongPressY;
	private float mMoveX;
	private float mMoveY;
	private int mPointerIndex;

	public HclApp mHclApp = null;
	public HclViewLayout mHclLayout = null;
	public long mViewAdaptor = 0;

	public boolean mIsFileOpened = false;
	public boolean mIsAbleDrawForOpenning = false;
	public float mScale = 3;
	public boolean mIsFling = false;
	public boolean mIsScaling = false;
	public boolean mIsScrolling = false;
	public boolean mAutoScroll = false;
	public Scroller mScroller = null;
	public int mRowHeaderWidth = 40;
	public int mColHeaderHeight = 30;
	public int mScrollWidth = 40;
	public int mScrollHeight = 40;
	
	public HclSurfaceView mSurfaceView = null;
    public HclEditorCallback mFrameSite = null;
	
	public boolean mLayoutRTL = false;
	public boolean mbMiniView = false;

   	private ViewEventListener mListener = null;
   	
	private InputSource mInputSource = null;

	private HclColHeaderView mColHeaderView = null;
	private HclRowHeaderView mRowHeaderView = null;
	
	private Rect mViewport = new Rect();

	private Handler mHandler = null;

	private boolean mIsTouchUp = true;
	private boolean mTouchDown = false;
	private boolean mTouchMove = false;
	private boolean mDragShapeStarted = false;
	private boolean mIsCopyDrag = false;

	private boolean mIsTouchPad = false;

    private float mVelocityX = 0;
	private float mVelocityY = 0;
	private int mContentHeight = 0;
	private int mContentWidth = 0;
	// 0:cells, 1:row header, 2:col header
	private int mTouchArea = 0;
	private int mPreScrollerX = 0;

	private long mEventTime = 0;

	private int mDisCheckMove = 0;
	private int mWheelScroll = 50;
	private int mTouchSlopSquare;
	
	public boolean mIsChangeSelection = false;
	private boolean mShiftOn = false;
	
	private TouchOverlay mRecognizeHandler = null;

	private boolean onRecognizeTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		if (action != MotionEvent.ACTION_DOWN && 
				action != MotionEvent.ACTION_MOVE && 
				action != MotionEvent.ACTION_CANCEL && 
				action != MotionEvent.ACTION_UP) {
			return super.onTouchEvent(event);
		}
		// Shift into cell-area coordinates: the row header width and column header height are
		// subtracted, so x or y below 1 means the touch landed on a header or its edge.
		event.offsetLocation(-mRowHeaderWidth, -mColHeaderHeight);
		if (event.getX() < 1f || event.getY() < 1f) {
			// A touch that drifts onto a header becomes a CANCEL at the same point, so the
			// recognizer ends its gesture instead of tracing into the headers.
			event = MotionEvent.obtain(
					event.getDownTime(), 
					event.getEventTime(), 
					MotionEvent.ACTION_CANCEL, 
					event.getX(), 
					event.getY(), 
					event.getMetaState());
			cancelRecognizeEvent(event);
		}
		final boolean result = mRecognizeHandler.onTouchEvent(event);
		if (result == true) {
			if (mRecognizeHandler.getPath() != null &&
					!mRecognizeHandler.getPath().isEmpty()) {
				invalidate();
			}
		}
		return result;
	}
	
	private void cancelRecognizeEvent(final MotionEvent pointerEvent) {
		// Instrumentation's synchronous injection cannot run on the main thread, so it goes
		// through a separate thread. Any failure to inject is swallowed.
		Thread mCancelEventHread = new Thread(new Runnable() {
			public void run() { 
				try { 
					Instrumentation inst = new Instrumentation(); 
					inst.sendPointerSync(pointerEvent);
				} catch (Exception e) { 
				} 
			} 
		}); 
		mCancelEventHread.start();
	}

	private void setFocusAvailableView() {
		if (isAvailableCellEditing()) {
			requestFocus();
		} else {
			requestFocusEqView();
		}
	}
	
	private void requestFocusEqView() {
		if (mHclLayout == null)
			return;
		if (mHclLayout.getEqView().getFormulaEdit() == null)
			return;
		mHclLayout.getEqView().getFormulaEdit().requestInputFocus(false);
	}


	@Override
	public boolean dispatchGenericMotionEvent(MotionEvent event) {
		// Right-clicks are ignored until a file is open or drawable, while the IME is composing,
		// and while the window lacks focus.
		if ((!mIsFileOpened && !mIsAbleDrawForOpenning) || mInputSource.isComposing() || !hasWindowFocus()) {
			return super.dispatchGenericMotionEvent(event);
		}

		boolean isMouse = false;

		boolean isMouseRightEvent = event.getButtonState() == MotionEvent.BUTTON_SECONDARY ? true : false;
		if (isMouseRightEvent && mIsFileOpened) {
			int actionIndex = getActionIndex(event);

			float downX = event.getX(actionIndex);
			float downY = event.getY(actionIndex);

			isMouse = event.getToolType(event.getActionIndex()) == MotionEvent.TOOL_TYPE_MOUSE;

			abortFling();

			HspInputEvent.setMetaState(event.getMetaState());
			
			// A right-click on a header is replayed as a DOWN then UP on the same event object.
			// The UP result is returned, so the cell-area handling below does not run.
			if (!mHclApp.isIntersectSelection() && mColHeaderHeight > 0) {
				if (downY <= mColHeaderHeight) {
					mTouchArea = 2;
					event.setAction(MotionEvent.ACTION_DOWN);
					mColHeaderView.handleTouchEvent(event, isMouse, true);
					event.setAction(MotionEvent.ACTION_UP);
					return mColHeaderView.handleTouchEvent(event, isMouse, true);
				} else if (!mLayoutRTL && downX <= mRowHeaderWidth || mLayoutRTL && downX >= getWidth() - mRowHeaderWidth) {
					mTouchArea = 1;
					event.setAction(MotionEvent.ACTION_DOWN);
					mRowHeaderView.handleTouchEvent(event, isMouse, true);
					event.setAction(MotionEvent.ACTION_UP);
					return mRowHeaderView.handleTouchEvent(event, isMouse, true);
				} else {
					mTouchArea = 0;

				}
			}

			// onTouch
			downX = getNativeX(event.getX(actionIndex), true);
			downY = getNativeY(event.getY(actionIndex), true);
			if (isMouse) {
				onRButtonDown(downX, downY);
				onRButtonUp(downX, downY);
			} else {
				onTouchDown(actionIndex, downX, downY);
				onTouchUp(actionIndex, downX, downY);
			}
			mIsRButtonDown = false;
		}
		return super.dispatchGenericMotionEvent(event);
	}

	private boolean onLButtonDown(float x, float y) {
		mTouchDown = true;
		mTouchMove = false;

		if (mListener != null) {
			mListener.onTouchDown(x, y);
		}
		boolean result = false;
		synchronized (mHclApp.mLockNative) {
			// mHitTest is 1 when the native hit test succeeds, otherwise 0. A shape hit overrides
			// it with 3.
			mHitTest = nativeOnHitTest(mViewAdaptor, 0, x, y, false) ? 1 : 0;
			if (nativeShapeHasHit(mViewAdaptor)) {
				mHitTest = 3;
			}
			mDragShapeStarted = (mHitTest == 1 || mHitTest == 3) ? true : false;

			// Unlike touch, a left-button press always enables auto-scroll.
			mAutoScroll = true;

			result = nativeOnLButtonDown(mViewAdaptor, x, y, mDragShapeStarted);
		}

		mDownPointX = x;
		mDownPointY = y;
		
		if (isEditingFormula()) {
			hideKeyboard();
		}

		return result;
	}

	private boolean onMouseMove(float x, float y, int n) {
		if (mIsScaling) {
			return false;
		}

		// The move threshold is checked per axis, not as a distance. The first crossing cancels
		// the pending long-tap messages 5 and 19 and the native long tap.
		if (!mTouchMove && (Math.abs(mDownPointX - x) > mDisCheckMove || Math.abs(mDownPointY - y) > mDisCheckMove)) {
			mTouchMove = true;
			mHandler.removeMessages(5);
			mHandler.removeMessages(19);

			nativeOnLongTapCancel(mViewAdaptor);
		}

		boolean result = false;
		if (mTouchMove) {
			autoScroll();
			synchronized (mHclApp.mLockNative) {
				result = nativeOnMouseMove(mViewAdaptor, x, y, n);
			}
			if (mListener != null && mHitTest == 1) {
				mListener.onTouchMove(x, y);
			}
		}

		return result;
	}

	private boolean onLButtonUp(float x, float y) {
		boolean result = false;
		synchronized (mHclApp.mLockNative) {
			result = nativeOnLButtonUp(mViewAdaptor, x, y);
		}

		if (mListener != null) {
			mListener.onTouchUp(x, y);
		}

		// A tap or selection release in mini view clears the flag first, so the copy runs once per
		// mini-view session.
		if ((mHitTest == 0 || mHitTest == 1) && mbMiniView) {
			mbMiniView = false;
			if (getFrameSite() != null) {
				getFrameSite().copy();
			}
		}
		
		mTouchDown = false;
		mDragShapeStarted = false;

		return result;
	}

	private boolean onRButtonDown(float x, float y) {
		boolean result = false;
		synchronized (mHclApp.mLockNative) {
			mTouchDown = true;
			mTouchMove = false;

			mHitTest = nativeOnHitTest(mViewAdaptor, 0, x, y, false) ? 1 : 0;
			if (nativeShapeHasHit(mViewAdaptor)) {
				mHitTest = 3;
				int nType = nativeGetShapeHitTestStyle(mViewAdaptor);
				if (nType == 12 || nType == 13 || nType == 15) {
					mAutoScroll = true;
				}
			}

			mDragShapeStarted = (mHitTest == 1 || mHitTest == 3) ? true : false;

			result = nativeOnRButtonDown(mViewAdaptor, x, y);
		}

		if (mListener != null) {
			mListener.onTouchDown(x, y);
		}
		
		if (isEditingFormula()) {
			hideKeyboard();
		}

		return result;
	}

	private boolean onRButtonUp(float x, float y) {
		boolean result = false;
		synchronized (mHclApp.mLockNative) {
			result = nativeOnRButtonUp(mViewAdaptor, x, y);
		}

		if (mListener != null) {
			mListener.onTouchUp(x, y);
		}

		mTouchDown = false;
		mDragShapeStarted = false;

		return result;
	}

	private boolean onTouchDown(int n, float x, float y) {
		// A new pointer is ignored while a drag is active or while pinch-scaling.
		if (mDragShapeStarted || mIsScaling) {
			return false;
		}

		boolean result = false;
		mTouchDown = true;
		mTouchMove = false;
		mIsChangeSelection = false;

		synchronized (mHclApp.mLockNative) {
			// After a touch hit test: 1 is a hit, 3 a selected form, 4 a widget form, and 2 any
			// other shape. An intersecting selection forces 1.
			mHitTest = nativeOnHitTest(mViewAdaptor, n, x, y, true) ? 1 : 0;
			if (nativeShapeHasHit(mViewAdaptor)) {
				if (nativeSelectedFormHitTest(mViewAdaptor)) {
					mHitTest = 3;
				} else if (nativeIsHitWidgetForm(mViewAdaptor)) {
					mHitTest = 4;
				} else {
					mHitTest = 2;
				}
			}
		}
		if (mHclApp.isIntersectSelection()) {
			mHitTest = 1;
		}
		mDragShapeStarted = (mHitTest == 1 || mHitTest == 3) ? true : false;
		if (mHitTest == 3) {
			int nType = nativeGetShapeHitTestStyle(mViewAdaptor);
			if (nType == 12 || nType == 13 || nType == 15) {
				mAutoScroll = true;
			}
		}
		if (mHitTest == 1) {
			mAutoScroll = true;
		}

		mDownPointX = x;
		mDownPointY = y;
		mPointerIndex = n;

		// Long tap
		mLongPressX = x;
		mLongPressY = y;

		// Message 5 fires after 500 ms and 19 after 3000 ms unless movement or touch-up removes
		// them first.
		mHandler.sendEmptyMessageDelayed(5, 500);
		mHandler.sendEmptyMessageDelayed(19, 3000);

		if (!isEditingFormula())
			finishComposingText();

		// For a shape hit that is not selected (2), the down is held back. It is sent later by
		// onTouchLongPress or by onTouchUp on a plain tap.
		if (mHitTest != 2) {
			synchronized (mHclApp.mLockNative) {
				result = nativeOnTouchDown(mViewAdaptor, n, x, y, mDragShapeStarted);
			}

			if (mListener != null) {
				mListener.onTouchDown(x, y);
			}
		}
		
		if (isEditingFormula()) {
			hideKeyboard();
		}

		return result;
	}

	private void updateKeyboard() {
		int iType = GetSelectedType();
		// A non-negative selected type hides the keyboard unless the IME is composing. Otherwise
		// any pending hide is cancelled.
		if (iType >= 0) {
			if (mInputSource != null && !mInputSource.isComposing()) {
				postHideKeyboard();
			}
		} else {
			mHandler.removeMessages(9);
		}
	}

	public void postShowKeyboard() {
		// Pending show and hide requests are dropped, so only the latest one takes effect.
		mHandler.removeMessages(8);
		mHandler.removeMessages(9);
		mHandler.sendEmptyMessage(8);
	}

	public void postHideKeyboard() {
		mHandler.removeMessages(8);
		mHandler.removeMessages(9);
		mHandler.sendEmptyMessageDelayed(9, 100);
	}

	public void showKeyboard() {
		// With no frame site the keyboard is shown anyway. With one, it is shown only while
		// editing.
		if (mFrameSite != null && !mFrameSite.isEditing()) {
			return;
		}
		
		InputMethodManager imm = getImm();
		imm.showSoftInput(this, 0);
	}
	private void hideKeyboard() {
		InputMethodManager imm = getImm();
		imm.hideSoftInputFromWindow(getWindowToken(), 0);
	}

	private void onTouchLongPress() {
		if (mTouchMove || !mIsFileOpened) {
			return;
		}
		
		// A long press on an unselected shape starts the deferred drag at the stored down point
		// and promotes the hit to 3.
		if (mHitTest == 2) {
			mDragShapeStarted = true;
			synchronized (mHclApp.mLockNative) {
				nativeOnTouchDown(mViewAdaptor, mPointerIndex, mLongPressX, mLongPressY, mDragShapeStarted);
			}
			mHitTest = 3;
			
			int nType = nativeGetShapeHitTestStyle(mViewAdaptor);
			if (nType == 12 || nType == 13 || nType == 15) {
				mAutoScroll = true;
			}

			if (mListener != null) {
				mListener.onTouchDown(mLongPressX, mLongPressY);
			}
		}		
	}

	private boolean onTouchMove(int n, float x, float y) {
		if (mIsScaling) {
			return false;
		}
		
		boolean result = false;
		
		/*
		 * Copy 상황에서 Drag and Drop move를 막기 위한 처리.
		 */
		if (mIsCopyDrag && mHitTest == 3) {
			return result;
		}
		
		autoScroll();
		if (mDragShapeStarted) {	
			if (!mTouchMove && (Math.abs(mDownPointX - x) > mDisCheckMove || Math.abs(mDownPointY - y) > mDisCheckMove)) {
				mTouchMove = true;
				mHandler.removeMessages(5);
				mHandler.removeMessages(19);
	
				nativeOnLongTapCancel(mViewAdaptor);
			}
	
			if (mTouchMove) {
				synchronized (mHclApp.mLockNative) {
					result = nativeOnTouchMove(mViewAdaptor, n, x, y);
				}
			}
		}
		else
		{
			if (!mTouchMove && (Math.abs(mDownPointX - x) > mDisCheckMove || Math.abs(mDownPointY - y) > mDisCheckMove)) {
				mTouchMove = true;
				mHandler.removeMessages(5);
				mHandler.removeMessages(19);
	
				nativeOnLongTapCancel(mViewAdaptor);
			}

			if (mTouchMove) {
				synchronized (mHclApp.mLockNative) {
					result = nativeOnTouchMove(mViewAdaptor, n, x, y);
				}
			}
		}

		// Listeners get move updates only for a plain hit (1).
		if (mListener != null && mHitTest == 1) {
			mListener.onTouchMove(x, y);
			
		}

		return result;
	}

	private boolean onTouchUp(int n, float x, float y) {
		// Touch-up is skipped entirely while mIsTouchUp is set.
		if (mIsTouchUp) {
			return true;
		}

		// A release within touch slop snaps back to the down point, so a slightly shaky tap does
		// not register as a move.
		if (needToAdjustTouchSensitivity(x, y)) {
			x = mDownPointX;
			y = mDownPointY;
		}
		
		boolean result = false;
		mTouchDown = false;

		mHandler.removeMessages(5);
		mHandler.removeMessages(19);

		if (!mTouchMove && !mIsScaling) {
			// A plain tap on an unselected shape sends its deferred native down before the up.
			if (mHitTest == 2) {
				synchronized (mHclApp.mLockNative) {
					mDragShapeStarted = true;
					nativeOnTouchDown(mViewAdaptor, n, x, y, false);
				}
			}
		}

		synchronized (mHclApp.mLockNative) {
			if (mTouchMove) {
				nativeOnLongTapCancel(mViewAdaptor);
			}
			result = nativeOnTouchUp(mViewAdaptor, n, x, y);
		}

		if (mIsChangeSelection && mHitTest == 0) {
			scrollToSelectedRect(true);
		}
		if ((mHitTest == 0 || mHitTest == 1) && mbMiniView) {
			mbMiniView = false;
			if (getFrameSite() != null) {
				getFrameSite().copy();
			}
		}

		if (mListener != null) {
			mListener.onTouchUp(x, y);
		}
		
		mDragShapeStarted = false;

		return result;
	}

	private boolean needToAdjustTouchSensitivity(float touchUpX, float touchUpY)
	{
        // The differences are truncated to int before squaring. For example, down (100,100) and up
        // (103.7,104.2) give -3 and -4, so 9+16 = 25 is compared with mTouchSlopSquare.
        int diffX = (int) (mDownPointX - touchUpX);
        int diffY = (int) (mDownPointY - touchUpY);
        return ((diffX * diffX) + (diffY * diffY)) < mTouchSlopSquare;
	}

	private void autoScroll() {
		if (!mAutoScroll)
			return;

		// Edge zones pick a direction code. Bits 1 left, 2 right, 4 top and 8 bottom combine, so 6
		// is right-top and 9 is left-bottom. 0 stops scrolling.
		if (mMoveX > getWidth() - mRowHeaderWidth - mScrollWidth) {
			if (mMoveY > mSurfaceView.getFixedHdrCY() && mMoveY < mScrollHeight) {
				// right-top
				scrollView(6);
			} else if (mMoveY > getHeight() - mColHeaderHeight - mScrollHeight) {
				// right-bottom
				scrollView(10);
			} else {
				// right
				scrollView(2);
			}
		} else if ((mSurfaceView.getFixedHdrCX() <= 0 || mMoveX > mSurfaceView.getFixedHdrCX()) && 
		    mMoveX < mSurfaceView.getFixedHdrCX() + mScrollWidth) {
			if ((mSurfaceView.getFixedHdrCY() <= 0 || mMoveY > mSurfaceView.getFixedHdrCY()) && mMoveY < mScrollHeight) {
				// left-top
				scrollView(5);
			} else if (mMoveY > getHeight() - mColHeaderHeight - mScrollHeight) {
				// left-bottom
				scrollView(9);
			} else {
				// left
				scrollView(1);
			}
		} else if (mMoveY > getHeight() - mColHeaderHeight - mScrollHeight) {
			// bottom
			scrollView(8);
		} else if ((mSurfaceView.getFixedHdrCY() <= 0 || mMoveY > mSurfaceView.getFixedHdrCY()) && 
			mMoveY < mSurfaceView.getFixedHdrCY() + mScrollHeight) {
			// top
			scrollView(4);
		} else {
			// empty
			scrollView(0);
		}
	}
	
	public boolean isScrollable() {
		if (mDragShapeStarted)
			return false;
		else
			return true;
	}

	public boolean isTouchDown() {
		return mTouchDown;
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			int x = mScroller.getCurrX();
			int y = mScroller.getCurrY();
			int oldY = mViewport.top;
			// The Scroller reports absolute positions, and doScroll needs deltas. X is measured
			// from the previous scroller X, where 0 means unset, so the first step moves 0. Y is
			// measured from the viewport top.
			if (mPreScrollerX == 0)
				mPreScrollerX = x;
			if (mLayoutRTL) {
				x = mPreScrollerX - x;
			} else {
				x = x - mPreScrollerX;
			}
			y = y - oldY;
			doScroll(x, y);
			mPreScrollerX = mScroller.getCurrX();
			// Finished scrolling
			if (mScroller.isFinished()) {
				mIsFling = false;
				mIsScrolling = false;
				invalidatePresentationCache(0, 0, 0, 0);
				if (mListener != null) {
					mListener.onFlingEnd();
				}
				mInputSource.moveCursor(KeyEvent.KEYCODE_UNKNOWN);
				mVelocityX = mVelocityY = 0;
			}
		}
	}
	
	@Override
	protected int computeHorizontalScrollOffset() {
		// In RTL the offset is mirrored. For example, content 1000, left 200 and width 300 give
		// 500.
		return mLayoutRTL ? mContentWidth - mViewport.left - mViewport.width() : mViewport.left;
	}

	@Override
	protected int computeHorizontalScrollRange() {
		return mContentWidth;
	}

	@Override
	protected int computeVerticalScrollOffset() {
		return mViewport.top;
	}

	@Override
	protected int computeVerticalScrollRange() {
		return mContentHeight;
	}
	
	@Override
	public void scrollBy(int x, int y) {
		onScrollBy(x, y);
	}

	@Override
	public void scrollTo(int x, int y) {
		onScrollTo(x, y);
	}

	public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// check if the movement is in the same direction of the velocity

		if (needInitVelocity(mVelocityX, distanceX))
			mVelocityX = 0;

		if (needInitVelocity(mVelocityY, distanceY))
			mVelocityY = 0;

		// A running fling is cut short only when the viewport is below content height minus two
		// view heights, or when velocity is 0.
		int maxScrollY = mContentHeight - this.getHeight() * 2;
		mHandler.removeMessages(0);
		distanceX = mLayoutRTL ? -distanceX : distanceX;
		// Initiate the scroll if finished flinging
		if (this.mScroller.isFinished()) {
			int dx = 0, dy = 0;
			if (mIsTouchPad) {
				// A touchpad scrolls a fixed step: 50 × 3 = 150 px with the defaults. Shift makes
				// it horizontal. Any negative distance reverses the step.
				dx = (int) (mWheelScroll * mScale);
				dy = mShiftOn ? 0 : dx;
				if (!mShiftOn) {
					dx = 0;
				}
				if(distanceX < 0 || distanceY < 0) {
					dx = -dx;
					dy = -dy;
				}
			} else {
				dx = (int) distanceX;
				dy = (int) distanceY;
			}
			this.doScroll(dx, dy);
		} else {
			if (maxScrollY < this.mViewport.top && mVelocityY != 0 || mVelocityY == 0) {
				// Prematurely stop the fling
				this.abortFling();
				this.doScroll((int) distanceX, (int) distanceY);
			}
		}
	}
	
	private boolean needInitVelocity(float velocity, float distance) {
		return Math.signum(velocity) == Math.signum(distance);
	}

	/**
	 * Scrolls the viewport by the specified amount on the X and Y axis.
	 *
	 * @param x   The amount to scroll in pixels in the X axis
	 * @param y   The amount to scroll in pixels in the Y axis
	 * @return false if the viewport position did not change
	 */
	public boolean doScroll(int x, int y) {
		// Returns true when scaling or not drawable. False means only that the position did not
		// change.
		if (mIsScaling) {
			return true;
		}

		if (!(mIsFileOpened || mIsAbleDrawForOpenning)) {
			return true;
		}
		int oldX = mViewport.left;
		int oldY = mViewport.top;

		int nowX = oldX + x;
		int nowY = oldY + y;

		// The position is clamped only at 0. There is no upper bound here.
		int newX = RangeUtil.clamp(nowX, 0, (nowX));
		int newY = RangeUtil.clamp(nowY, 0, (nowY));

		if (newX == oldX && newY == oldY) {
			// Listeners are notified even when the position did not change.
			if (mListener != null) {
				mListener.onScroll();
			}
			return false;
		}
		mIsScrolling = true;
		mViewport.offsetTo(newX, newY);
		mInputSource.moveCursor(4);
		
		mSurfaceView.scrollTo(newX, newY);  
		if (!awakenScrollBars()) {
			super.invalidate();
		} else {
			super.postInvalidate();
		}
		
		if (mListener != null) {
			mListener.onScroll();
		}

		// Records the time of the last real viewport move.
		mEventTime = SystemClock.uptimeMillis();

		return true;
	}

	public void doScrollTo(int x, int y) {
		if (mIsScaling) {
			return;
		}

		// Converts an absolute target into a delta from the current viewport origin.
		int nowX = x - mViewport.left;
		int nowY = y - mViewport.top;
		
		doScroll(nowX, nowY);
	}
}
