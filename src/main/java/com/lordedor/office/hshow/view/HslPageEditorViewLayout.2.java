package com.lordedor.office.hshow.view;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.DragEvent;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsoluteLayout;
import android.widget.Scroller;
import com.lordedor.office.common.HspInputEvent;
import com.lordedor.office.common.TouchOverlay;
import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.ViewDefaults;
import java.util.HashMap;

/**
 * Hosts the slide content view and the text editor. Key and touch input goes to mTextEditor while
 * it is visible or owns the gesture; otherwise it goes to the native editor through mAdaptor, with
 * every native call made under HslApp.mLock.
 */
@SuppressLint("WrongCall")
public class HslPageEditorViewLayout extends AbsoluteLayout implements InputConnection {

	protected ScaleGestureDetector mScaleDetector;
	private boolean mDragStarted = false;
	private boolean mIntersectSelectStart = false;
	
	protected HslTextEditor mTextEditor;
	
	private TouchOverlay mRecognizeHandler;
	
	private HslSlideContentView mContentView;
	private Scroller mScroller;
	private Rect mViewport = new Rect();
	private Point mStartDragPoint = new Point();
		
	private int mPageCount = 0;
		
	private PointF mLastTouchDownPoint = new PointF();
	
	private boolean mIsScrollPage = false;
	
	private int mButtonState = 0;

	private HashMap<Integer, PointF> mTouchMap = new HashMap<Integer, PointF>();

	private boolean mTouched = false;
	
	private GestureDetector mGestureDetector;
	
	private EditorListener mListener;
	
	private Handler mHandler;
	private HslApp mHslApp;
	
	private Bitmap mDragDropBitmap = null;

	private boolean mIsTextEditing = false;
	
	private boolean mIsContainSelectBounds = false;
	
	private boolean mIsDoubleTap = false;
	private boolean mStillDown = true;
	
	private boolean mIsMultiTouch = false;
	private boolean mIsTouchMove = false;
	
	private boolean mIsScaleEnd = false;
	
	/**
	 * Squared move distance beyond which the pending touch messages are cancelled
	 */
	private int mDragShapeThreshould = 10;
	
	private MotionEvent mTouchDownEvent = null;
	
	private boolean mIsCompleteOnDraw = true;
	
	private int mTouchSlop;
	
	private boolean mIsTextEditorSendEvent = false;
	private long mActionDownTime = 0;
	
	private boolean mIsMoveAnimation = false;
	
	private boolean mIsLastActionByEditText = false;
	
	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {

		if (mHslApp == null) {
			return false;
		}
		
		HslApp.FrameListener frameListener = mHslApp.getFrameListener();
		if (frameListener == null) {
			return false;
		}
		
		if (frameListener.isNoteVisible()) {
			return false;
		}
		
		if (mTextEditor != null && mTextEditor.getVisibility() == VISIBLE) {
			boolean ret = mTextEditor.onKeyPreIme(keyCode, event);
			return ret;
		} else {

			HspInputEvent.setMetaState(event.getMetaState());
			int key_code = 0;
	
			int action = event.getAction();
			int keycode = event.getKeyCode();
			int metastate = event.getMetaState();
			if (action == KeyEvent.ACTION_DOWN) {
	
				if (keycode >= KeyEvent.KEYCODE_DPAD_UP
						&& keycode <= KeyEvent.KEYCODE_DPAD_RIGHT) {
					// Arrow key downs are swallowed while mIsCompleteOnDraw is false, so no
					// navigation starts before the previous draw completes.
					if (!mIsCompleteOnDraw) {
						return true;
					}
				}
	
				if (frameListener.onKeyEvent(keycode, event)) {
					return true;
				}
	
				// Checked before the general modifier handler, so this handler gets the first
				// chance whenever native reports more than one cell selected.
				if (nativeIsOverOneCellSelected(mAdaptor)
						&& frameListener.onKeyDownWithModifiers(
								7, keyCode, event)) {
					return true;
				}
	
				if (frameListener.onKeyDownWithModifiers(
						1, keyCode, event)) {
					return true;
				}
	
				boolean ctrl = (metastate & KeyEvent.META_CTRL_ON) == KeyEvent.META_CTRL_ON;
				boolean shift = (metastate & KeyEvent.META_SHIFT_ON) == KeyEvent.META_SHIFT_ON;
	
				// key codes understood by the native editor
				switch (keycode) {
				case KeyEvent.KEYCODE_DEL:
					key_code = 8;
					break;
	
				case KeyEvent.KEYCODE_PAGE_UP:
					key_code = 33;
					break;
	
				case KeyEvent.KEYCODE_PAGE_DOWN:
					key_code = 34;
					break;
	
				case KeyEvent.KEYCODE_DPAD_UP:
					key_code = 38;
					break;
	
				case KeyEvent.KEYCODE_DPAD_DOWN:
					key_code = 40;
					break;
	
				case KeyEvent.KEYCODE_DPAD_LEFT:
					key_code = 37;
					break;
	
				case KeyEvent.KEYCODE_DPAD_RIGHT:
					key_code = 39;
					break;
	
				case KeyEvent.KEYCODE_MOVE_HOME:
					key_code = 36;
					break;
	
				case KeyEvent.KEYCODE_MOVE_END:
					key_code = 35;
					break;
	
				case KeyEvent.KEYCODE_ESCAPE:
					key_code = 27;
					break;
	
				case KeyEvent.KEYCODE_FORWARD_DEL:
					key_code = 46;
					break;
	
				case KeyEvent.KEYCODE_NUMPAD_SUBTRACT:
					key_code = 109;
					break;
	
				case KeyEvent.KEYCODE_NUMPAD_ADD:
					key_code = 107;
					break;
				}
	
				if (key_code != 0) {
					// With Ctrl or Shift held, page navigation is skipped and the key goes
					// straight to native with its modifier flags.
					if (ctrl || shift) {
						// noop
					} else {
						if (key_code == 34) {
							changePage(true);
							return true;
						} else if (key_code == 33) {
							changePage(false);
							return true;
						} else if (key_code == 36) {
							changePage(0, true, false);
							return true;
						} else if (key_code == 35) {
							// End jumps to the last page. If mPageCount is 0, this passes -1.
							changePage(mPageCount - 1, true, false);
							return true;
						} else if (key_code == 38) {
							// Arrow keys change page only when no shape is selected. Otherwise
							// they fall through to nativeOnKeyEvent.
							if (!nativeIsSelectShapes(mAdaptor)) {
								changePage(false);
								return true;
							}
						} else if (key_code == 37) {
							if (!nativeIsSelectShapes(mAdaptor)) {
								changePage(false);
								return true;
							}
						} else if (key_code == 39) {
							if (!nativeIsSelectShapes(mAdaptor)) {
								changePage(true);
								return true;
							}
						} else if (key_code == 40) {
							if (!nativeIsSelectShapes(mAdaptor)) {
								changePage(true);
								return true;
							}
						}
					}
	
					synchronized (HslApp.mLock) {
						if (nativeOnKeyEvent(mAdaptor, key_code, shift, ctrl)) {
							return true;
						}
					}
				}
	
				// Only an unmapped key without modifiers that yields a positive character opens
				// native text editing. closePopup2 runs first.
				if (key_code == 0 && !ctrl && !shift) {
	
					int unicode = event.getUnicodeChar();
					int[] unicodes = { unicode };
	
					if (unicodes[0] > 0) {
	
						frameListener.closePopup2();
						boolean bRet = false;
	
						synchronized (HslApp.mLock) {
	
							mIsLastActionByEditText = true;
							bRet = nativeEditText(mAdaptor);
						}
						if(!bRet) {
							// The flag stays set only when native actually entered text editing.
							mIsLastActionByEditText = false;
						}
					}
				}
			}
		}


		return super.onKeyPreIme(keyCode, event);
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (mTextEditor != null && mTextEditor.getVisibility() == VISIBLE) {
			boolean bret = mTextEditor.onKeyDown(keyCode, event);
			return bret;
		} 

		// Key downs and ups reuse onKeyPreIme, which acts only on ACTION_DOWN. Key ups therefore
		// reach native only through the text editor.
		return onKeyPreIme(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		if (mTextEditor != null && mTextEditor.getVisibility() == VISIBLE) {
			boolean bret = mTextEditor.onKeyUp(keyCode, event);
			return bret;
		}

		return onKeyPreIme(keyCode, event);
	}
	
	@Override
	public boolean onDragEvent(DragEvent event) {
		switch (event.getAction()) {
		case DragEvent.ACTION_DRAG_STARTED:
			// Returning true on drag start keeps this view receiving the rest of the drag events.
			return true;

		case DragEvent.ACTION_DROP:
		{
			ClipData clipData = event.getClipData();
			if (clipData != null) {
				// A local state equal to this view marks a drag that started here. Anything else
				// counts as an external drop.
				boolean isExternalDrop = event.getLocalState() != this;
				mHslApp.activeFrame();
				boolean bDrag = mHslApp.onDragDropped(clipData, isExternalDrop);
				if (bDrag) {
					return true;
				}
			}
		}
		break;

		case DragEvent.ACTION_DRAG_ENDED:
			// Drag-ended arrives for both completed and cancelled drags, so cleanup of the drag
			// state and bitmap happens here only.
			mHslApp.onEndDrag();
			if(mDragStarted) {
				mDragStarted = false;
				
				if (mContentView != null) {
					mContentView.setDragShapeProperty(false);
				}
			}
			if (mDragDropBitmap != null) {
				mDragDropBitmap.recycle();
				mDragDropBitmap = null;
			}
			break;

		case DragEvent.ACTION_DRAG_ENTERED:
			break;

		case DragEvent.ACTION_DRAG_LOCATION:
			break;

		case DragEvent.ACTION_DRAG_EXITED:
			break;
		}

		return super.onDragEvent(event);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		
		// Runs after onTouchEvent. A final up that leaves mIsScrollPage set still reselects the
		// media shape and requests an update.
		boolean ret = super.dispatchTouchEvent(event);
		
		int actionMasked = event.getActionMasked();
		
		if (actionMasked == MotionEvent.ACTION_UP) {
			if (mIsScrollPage) {
				selectMediaShape();
				
				if (mContentView != null) {
					mContentView.requestUpdate(1, 0);
				}
			}
		}
		
		return ret;
	}
	
	public TouchOverlay getRecognize() {
		return mRecognizeHandler;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		if (mContentView == null) {
			return false;	
		}
		
		if (mScroller == null) {
			return false;
		}
		
		// Touches are rejected while a move animation or a scroller animation is running.
		if (mIsMoveAnimation) {
			return false;
		}
		
		if (!mScroller.isFinished()) {
			return false;
		}
		
		// check scratch pad
		if(!isAvailableEditFreeDraw() && mRecognizeHandler != null) {
			// Uses getAction rather than the masked action, so pointer down and up events do not
			// match here and continue below.
			int actionMasked =event.getAction();
			if(actionMasked == MotionEvent.ACTION_DOWN || actionMasked == MotionEvent.ACTION_MOVE || actionMasked == MotionEvent.ACTION_CANCEL || actionMasked == MotionEvent.ACTION_UP) {
				boolean bValue = mRecognizeHandler.onTouchEvent(event);
				if(bValue && mRecognizeHandler.getPath() != null && !mRecognizeHandler.getPath().isEmpty()) {
					mContentView.invalidate();
				}
				return bValue;
			}
		}

		int pointerCount = event.getPointerCount();

		// During a scale gesture, every event goes only to the scale detector.
		if (isScaling()) {
			mScaleDetector.onTouchEvent(event);
			return true;
		}

		// Gestures with more than two pointers are dropped. So is the first event after a scale
		// ends, which consumes mIsScaleEnd.
		if (pointerCount > 2 || mIsScaleEnd) {
				
			if (mIsScaleEnd) {
				mIsScaleEnd = false;
			}
			return false;
		}

		int translatedX = mViewport.left;
		int translatedY = mViewport.top;

		boolean handled = false;
		int actionMasked = event.getActionMasked();
		int actionIndex = getActionIndex(event);
		int pointerId = event.getPointerId(actionIndex);
		Integer pointerKey = Integer.valueOf(pointerId);
		float x = event.getX(actionIndex);
		float y = event.getY(actionIndex);
		PointF point = new PointF(x, y);

		// When the editor owns the gesture, message 5 is posted 500 ms after the final up or
		// cancel.
		if(mIsTextEditorSendEvent) {
			if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
				mHandler.sendEmptyMessageDelayed(5, 500);
			}
			
			event.setLocation(x - mTextEditor.mX, y - mTextEditor.mY);
			return mTextEditor.onTouchEvent(event);
		}
		
		// One clone backs both the long-press message (1) and the edit message (3).
		final MotionEvent clonedMotionEvent = MotionEvent.obtain(event);
		Message longPressMessage = mHandler.obtainMessage(1, clonedMotionEvent);
		Message editMessage = mHandler.obtainMessage(3, clonedMotionEvent);

		mIsLastActionByEditText = false;
		
		if (actionMasked == MotionEvent.ACTION_POINTER_DOWN || actionMasked == MotionEvent.ACTION_DOWN) {
			// The first touch hides the soft keyboard and takes focus if the view lacks it.
			if (!hasFocus()) {
				InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				
				if (imm != null && imm.isActive()) {
					imm.hideSoftInputFromWindow(getApplicationWindowToken(), 0);
				}
				requestFocus();
			}
		}
		
		switch (actionMasked) {
		case MotionEvent.ACTION_DOWN:	{
			if (mContentView != null) {
				mContentView.setDragShapeProperty(false);
			}
			suspendThreadThumbnailView();
			
			mIsContainSelectBounds = false;
			
			mListener.notifyPageChanged();
			
			mHandler.removeMessages(1);
			mHandler.removeMessages(3);
			
			mButtonState = event.getButtonState();
			
			// The edit message fires after 1500 ms unless a larger move, an up or a cancel removes
			// it first.
			mHandler.sendMessageDelayed(editMessage, 1500);


			mStartDragPoint.set(translatedX, translatedY);
			if (mTouchMap.containsKey(pointerKey)) {
				mTouchMap.remove(pointerKey);
			}
			mTouchMap.put(pointerKey, point);
			
			boolean touchDown = false;
			boolean startEditor = false;
			// a second touch down within the double tap timeout is not sent to the native editor
			if (ViewDefaults.DOUBLE_TAP_TIMEOUT <= event.getEventTime() - mActionDownTime) {
			
				if (mHslApp.isRunRenderThread() == false) {
					synchronized (HslApp.mLock) {
						touchDown = nativeOnTouchDown(mAdaptor, pointerId, x, y, mButtonState);
						// Records whether native reported a hit on the selection. The long-press
						// message is armed only when it did.
						mIsContainSelectBounds = touchDown;
						if (touchDown) {
							// The text editor can start only from a primary-button touch.
							if (mButtonState == MotionEvent.BUTTON_PRIMARY) {
								startEditor = nativeStartTextEditor(mAdaptor, x, y);
							}
						}
					}
					
					if (mIsContainSelectBounds)
						mHandler.sendMessageDelayed(longPressMessage, ViewDefaults.LONG_PRESS_TIMEOUT);
				} else {
					mHandler.removeMessages(1);
					mHandler.removeMessages(3);
				}
			} else {
				if(mIsTextEditorSendEvent) {
					mHandler.removeMessages(5);
				}
			}
			
			mActionDownTime = event.getEventTime();
			
			mDragStarted = false;
			mIntersectSelectStart = false;
			mLastTouchDownPoint.set(x, y);

			mIsScrollPage = false;

			if (mIsTextEditing) {
				if (mHslApp.isIntersectSelectMode()) {
					if (mIsContainSelectBounds == false) {
						mHslApp.exitTextEdit();
					}
				}
			}

			mStillDown = true;
			mIsMultiTouch = false;
			mIsTouchMove = false;
			
			// Only pointer 0's down event is kept. Its time drives the 120 ms tap-up check.
			if (pointerId == 0) {
				if (mTouchDownEvent != null) {
					mTouchDownEvent.recycle();
				}
				mTouchDownEvent = MotionEvent.obtain(event);
			}
			
			// If native started the text editor on this down, the editor owns the rest of the
			// gesture. mIsTextEditorSendEvent routes later events to it in editor coordinates.
			if (touchDown && startEditor) {
				mIsTextEditorSendEvent = true;
				
				mHandler.removeMessages(1);
				mHandler.removeMessages(3);
				
				mTextEditor.setNotLongPress(true);
				
				event.setLocation(x - mTextEditor.mX, y - mTextEditor.mY);
				return mTextEditor.onTouchEvent(event);
			}
		}

			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			suspendThreadThumbnailView();
			if (isAvailableEditFreeDraw()) {
				mTouched = true;
				mIsContainSelectBounds = false;
				
				mListener.notifyPageChanged();
				
				mHandler.removeMessages(1);
				mHandler.removeMessages(3);
				
				mButtonState = event.getButtonState();
				
				if (mTouchMap.containsKey(pointerKey)) {
					mTouchMap.remove(pointerKey);
				}
				mTouchMap.put(pointerKey, point);
				
				if (mHslApp.isRunRenderThread() == false) {
					synchronized (HslApp.mLock) {
						nativeOnTouchDown(mAdaptor, pointerId, x, y, mButtonState);
					}
				}
				mIsScrollPage = false;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			mTouched = false;
			for (int index = 0; index < pointerCount; index++) {
				if (pointerCount > 1) {
					int pointerIndex = event.findPointerIndex(index);
					if (pointerIndex == -1) continue;
					pointerId = event.getPointerId(pointerIndex);
					x = event.getX(pointerIndex);
					y = event.getY(pointerIndex);
				}

				// Movement is tracked only for pointer 0.
				if (mTouchMap.containsKey(pointerKey) && pointerId == 0) {
					
					int move_x = Math.abs((int) (x - mLastTouchDownPoint.x));
					int move_y = Math.abs((int) (y - mLastTouchDownPoint.y));
					// The squared distance is compared with mDragShapeThreshould. A 3 px by 2 px
					// step gives 9 + 4 = 13, which is over 10, so the long-press and edit messages
					// are dropped.
					if (move_x * move_x + move_y * move_y > mDragShapeThreshould) {
						
						mHandler.removeMessages(1);
						mHandler.removeMessages(3);
					}
					
					if (!mIsDoubleTap) {						
						dragStarted(event, move_x, move_y, x, y);
					}
					// The last point is reset on every move, so the threshold and dragStarted see
					// the step since the previous move rather than the distance from the original
					// down.
					mLastTouchDownPoint.set(x, y);
					mIsTouchMove = true;
				}
			}
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			if (!isAvailableEditFreeDraw()) {
				break;
			}
		
			boolean isSingleTapUp = false;
			
			if (actionMasked == MotionEvent.ACTION_UP) {
				mStillDown = false;
				// An up that ends a multi-touch gesture is turned into a cancel, and no tap
				// reaches native.
				if (mIsMultiTouch) {
					mIsMultiTouch = false;
					event.setAction(MotionEvent.ACTION_CANCEL);
					mTouchMap.remove(pointerKey);

					if (mIsScrollPage) {
						selectMediaShape();
						
						mContentView.requestUpdate(1, 0);
						mIsScrollPage = false;
					}
					mHandler.removeMessages(7);
					mHandler.sendEmptyMessageDelayed(7, 1000);
					return true;
				} else if (pointerId == 0 && mTouchDownEvent != null && mDragStarted && event.getEventTime() - mTouchDownEvent.getEventTime() < 120) {
						cancelDragging();
						isSingleTapUp = true;
				} 
			}
			
			mHandler.removeMessages(1);
			mHandler.removeMessages(3);
			
			// An up after a double tap cancels any drag and sends no tap.
			if (mIsDoubleTap) {
				mIsDoubleTap = false;
				mTouchMap.remove(pointerKey);

				mHandler.removeMessages(7);
				mHandler.sendEmptyMessageDelayed(7, 1000);
				
				cancelDragging();

				return true;
			}

			mListener.onDrawRequested();
			
			// Taps are ignored while the work page is rendering.
			if (mTouchMap.containsKey(pointerKey) && !mContentView.isWorkPageRendering()) {
				
				if(pointerId == 0) {
					handled = dragEnded(event, x, y);
					if (handled) {
						mTouchMap.remove(pointerKey);
						break;
					}
				}
				
				boolean isTap;
				if(pointerId == 0) {
					PointF point1 = mTouchMap.get(pointerKey);
				
					int movedX = (int) (x - point1.x);
					int movedY = (int) (y - point1.y);
					
					// This tap test measures from the down point stored in mTouchMap. Because
					// mTouchSlop is compared with a squared distance, a value of 64 accepts a
					// straight move of up to 8 px.
					isTap = (movedX * movedX + movedY * movedY) <= mTouchSlop;
				} else {
					// An up from any pointer other than 0 counts as a tap and marks the gesture as
					// multi-touch.
					mIsMultiTouch = true;
					isTap = true;
				}		
				
				if (mStillDown && mIsMultiTouch) {
					mIsMultiTouch = true;
				}
								
				if (isTap && !mContentView.isWorkPageRendering()) {
				
					if (mIsTextEditing) {
						mTextEditor.flushInputMethod();
					}
						
					synchronized (HslApp.mLock) {
						if(isSingleTapUp) {
							nativeOnSingleTapUp(mAdaptor, pointerId, x, y, mIsMultiTouch, mButtonState);
						} else {
							nativeOnSingleTap(mAdaptor, pointerId, x, y, mIsMultiTouch, mButtonState);
						}
					}
				}
			}

			
			mTouchMap.remove(pointerKey);

			if (mIsScrollPage) {
				
				selectMediaShape();
				if(mIsTextEditing && mTextEditor != null) {
					mTextEditor.resetLocation();
				}
				
				mContentView.requestUpdate(1, 0);
				mIsScrollPage = false;
			}
			
			// The pending message 7 is removed before it is reposted, so only one is ever queued,
			// 1000 ms after the latest gesture end.
			mHandler.removeMessages(7);
			mHandler.sendEmptyMessageDelayed(7, 1000);

			break;
		case MotionEvent.ACTION_CANCEL:
			mTouched = false;
			mStillDown = false;
			mIsMultiTouch = false;
			mIsTouchMove = false;
			
			mHandler.removeMessages(1);
			mHandler.removeMessages(3);
			
			if (mTouchMap.containsKey(pointerKey)) {
				synchronized (HslApp.mLock) {
					nativeOnTouchCancel(mAdaptor, pointerId, x, y);
				}
				mTouchMap.remove(pointerKey);
			}
			
			if (mIsScrollPage) {
				
				selectMediaShape();
				
				mContentView.requestUpdate(1, 0);
				mIsScrollPage = false;
			}
			
			mHandler.removeMessages(7);
			mHandler.sendEmptyMessageDelayed(7, 1000);
			break;
		}
		
		if (handled) {

			return true;
		}
		
		// Two pointers with no drag in progress feed the scale detector. Otherwise the gesture
		// detector runs, unless a scale gesture is in progress.
		if (pointerCount > 1 && !mDragStarted) {
			mScaleDetector.onTouchEvent(event);
		} else {
			if(!mScaleDetector.isInProgress()) {
				mGestureDetector.onTouchEvent(event);
			}
		}
		
		return true;
	}

	/**
	 * Handle passed as the first argument to every native call.
	 */
	private long mAdaptor = 0;

}
