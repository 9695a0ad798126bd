/*
 * Hosts the slide editing surface: a content view that draws pages, two page-move views for slide
 * animations and, in edit mode, a resize view, text editor, comment popup and media screen,
 * stacked in the order they are added. Touch, key, mouse wheel, stylus hover, drag-and-drop and
 * input-method calls go to a native editor through the mAdaptor handle, mostly under HslApp.mLock,
 * while redraws and popups are deferred through mHandler messages that EditorMessageHandler
 * executes. mViewport is the shared scroll state: pages sit end to end along one axis, and
 * scrolling, page changes and zoom all move it. While the app reports progressing, UI updates are
 * recorded in the mIsProgressing fields and replayed by endProgressing. setHslApp and
 * initNativeView must run before any native call, and destroy releases the handle, the handler and
 * the children.
 */
package com.lordedor.office.hshow.view;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.PaintDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.renderscript.Int2;
import android.text.InputType;
import android.view.DragEvent;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.CorrectionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputContentInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;
import android.widget.Toast;

import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.common.HspInputEvent;
import com.lordedor.office.common.PointerIconHelper;
import com.lordedor.office.common.TouchOverlay;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.ViewDefaults;
import com.lordedor.office.hshow.slideshow.HslSlidePreviewTransitionView;
import com.lordedor.office.hshow.utils.RtlUtils;
import com.lordedor.office.hshow.widget.HslMediaScreen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Implements InputConnection itself, so onCreateInputConnection can return this. Almost every
 * input-method call is forwarded to mTextEditor only while that editor is VISIBLE; otherwise it
 * returns false, 0 or null. commitText, setComposingText and sendKeyEvent are the exceptions: they
 * can start native text editing or fall back to the key pipeline.
 */
@SuppressLint("WrongCall")
public class HslPageEditorViewLayout extends AbsoluteLayout implements InputConnection {

	private static final String TAG = "HslSlidePage";

	/**
	 * scroll 방향 설정
	 */
	private static final int MODE_VERTICAL_SCROLL = 1;
	/**
	 * mTouchDirection holds one of these two values. isHorizontalScrollMode tests for 2. The
	 * constructor and onConfigurationChanged choose 1 in landscape and 2 otherwise, and view style
	 * 8 always forces 1.
	 */
	private static final int MODE_HORIZONTAL_SCROLL = 2;

	/**
	 * 메세지 정의
	 */
	private static final int MESSAGE_TOUCH_LONGPRESS = 1;                    // LongPress 중개
	private static final int MESSAGE_UPDATE_RESETPAGE = 2;                   // 페이지 갱신 정보 중개
	private static final int MESSAGE_TOUCH_DRAGDROP = 3;                     // 드래그앤드롭 중개
	private static final int MESSAGE_LAYOUT_FINISH = 4;                        // 레이아웃이 완료되었음을 중개
	/**
	 * Clears mIsTextEditorSendEvent. onTouchEvent sends it 500 ms after an up or cancel, so a
	 * follow-up touch arriving within that window still goes to the text editor.
	 */
	private static final int MESSAGE_RESET_TEXT_EDITOR_SEND_EVENT = 5;
	private static final int MESSAGE_UPDATE_SCROLLBAR = 6;                   // 스크롤바 갱신 처리
	private static final int MESSAGE_RESUME_THUMBNAIL_THREAD = 7;            // 썸네일 스레드가 재시작하였음을 알려주도록 중개
	private static final int MESSAGE_SET_COMMENT = 9;
	private static final int MESSAGE_SHOW_TEXTEDITORVIEW = 10;                // 텍스트 편집뷰를 보여줄때 처리
	private static final int MESSAGE_RESIZE_TEXTEDITORVIEW = 11;            // 텍스트 편집뷰 사이즈 변경 처리
	private static final int MESSAGE_SHOW_TEXT_SELECTION_HANDLER = 12;        // 텍스트 선택 핸들러를 보여줄때 처리
	private static final int MESSAGE_INVALIDATE_RECT = 13;                    // 화면 갱신 중개
	private static final int MESSAGE_START_EDGESCROLL = 15;                    // 자동스크롤링을 위한 중개
	private static final int MESSAGE_POPUP_CONTEXTMENU = 16;                // 롱 프레스 상태에서 컨텍스트 메뉴를 띄우는 처리
	private static final int MESSAGE_CREATE_COMMENT = 17;                    // 코멘트 작성 처리
	private static final int MESSAGE_RESUME_CONTENT_THREAD = 18;            // 컨텐츠 뷰의 스레드를 다시 시작시키기 위한 핸들링
	private static final int MESSAGE_END_CONFIGURATION_CHANGED = 19;        // 환경설정 변경후 마무리 처리
	private static final int MESSAGE_SHOW_PAGE_TOAST = 20;
	private static final int MESSAGE_INIT_MEDIA_SCREEN = 21;
	/**
	 * Sent 1500 ms after stopResizeAnimation. Its handler clears mStartAnimation and the abort
	 * flag, then continues into the page-toast case.
	 */
	private static final int MESSAGE_END_STOP_RESIZE_ANIMATION = 22;

	private static final int TAP_TIMEOUT = 120;
	private static final int POPUP_CONTEXTMENU_DELAY = 200;
	private static final int DELAY_RESUME_CONTENT_THREAD = 500;
	private static final int DELAY_END_CONFIGURATION_CHANGED = 2000;
	private static final int DELAY_RESET_TEXT_EDITOR_SEND_EVENT = 500;
	private static final int DRAGDROP_BITMAP_WIDTH = 100;
	private static final int DRAGDROP_BITMAP_HEIGHT = 100;
	private static final int DELAY_END_STOP_RESIZE_ANIMATION = 1500;

	private static final int INVALID_POINTER_ID = -1;

	private static final int MOUSE_WHEEL_SCROLL_OFFSET = 30;

	private static final int RESUME_THUMBNAIL_THREAD_DELAY = 1000;

	private static final int TIME_PAGE_MOVE_ANIMATION = 250;

	public static final int SHORTCUT_ALL = 0x0000;            ///< 모든 탭이 보이는 상태
	public static final int SHORTCUT_EDIT = 0x0001;            ///< 편집 탭이 보이는 상태
	public static final int SHORTCUT_SHAPE = 0x0002;        ///< 도형 탭이 보이는 상태
	public static final int SHORTCUT_TABLE = 0x0003;        ///< 표 탭이 보이는 상태
	public static final int SHORTCUT_CHART = 0x0004;        ///< 차트 탭이 보이는 상태
	public static final int SHORTCUT_SLIDESHOW = 0x0005;    ///< 슬라이드 쇼 탭이 보이는 상태
	public static final int SHORTCUT_TABLE_EDIT = 0x0006;    ///< 표 편집 탭이 보이는 상태
	public static final int SHORTCUT_TABLE_CELL = 0x0007;    ///< 표 셀 편집 탭이 보이는 상태
    /**
     * Returned by getBackgroundColor. It fills the page-move bitmaps before a slide snapshot is
     * drawn into them and is passed to the resize view as its backdrop.
     */
    private static final int COLOR_BACKGROUND = Color.rgb(0xCC, 0xCC, 0xCC);
	private static final int DRAG_VELOCITY = 200;
	private static final int EDGE_EFFECT_VALUE = 300;

	/**
	 * ScaleGestureHandler uses this same band, written as literals, so that a pinch factor within
	 * 0.2% of 1 counts as no zoom.
	 */
	public static final float VALID_SCALE_MAX = 1.002f;
	public static final float VALID_SCALE_MIN = 0.998f;
    private HslMediaScreen mHslMediaScreen;

	/**
	 * The constructor turns this into pixels: dpToPx(1) * 10, for example 30 on a 3x-density
	 * screen. The touch code compares that value with a squared move distance, so 30 corresponds
	 * to a step of about 5.5 px.
	 */
	private static final int DRAG_SHAPE_THRESHOLD = 10;

	/**
	 * clampScaleFactor applies the same 10 and 400 percent limits, written as literals and scaled
	 * by the app's base zoom ratio.
	 */
	private static final float MIN_SCALE_VALUE = 10.0f;
	private static final float MAX_SCALE_VALUE = 400.0f;
	
	/**
	 * Central key handler, also reached from onKeyDown, onKeyUp and sendKeyEvent. It does nothing
	 * without an app or frame listener, or while the note is visible. A visible text editor takes
	 * the key. Otherwise the frame listener's hooks are tried first, then navigation keys map to
	 * native codes that either change pages or go to the native editor, and an unmapped printable
	 * key without modifiers asks native to start text editing. Only ACTION_DOWN is acted on; other
	 * actions fall through to super.
	 */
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

			// Publishes the current modifier state to HspInputEvent before any handler below runs,
			// so every handler sees the modifiers of this key.
			HspInputEvent.setMetaState(event.getMetaState());
			int key_code = 0;
	
			int action = event.getAction();
			int keycode = event.getKeyCode();
			int metastate = event.getMetaState();
			if (action == KeyEvent.ACTION_DOWN) {
	
				// Arrow keys are swallowed while mIsCompleteOnDraw is false. The redraw paths set
				// it to false through setCompleteOnDraw, so arrows stay blocked until
				// setCompleteOnDraw(true) is called.
				if (keycode >= KeyEvent.KEYCODE_DPAD_UP
						&& keycode <= KeyEvent.KEYCODE_DPAD_RIGHT) {
					if (!mIsCompleteOnDraw) {
						return true;
					}
				}
	
				// The frame listener gets first refusal. Returning true here stops all further
				// handling, including page navigation.
				if (frameListener.onKeyEvent(keycode, event)) {
					return true;
				}
	
				// Modifier handler 7 is consulted only when the native side reports more than one
				// table cell selected; handler 1 below is consulted for every key-down that got
				// this far.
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
	
				// With Ctrl or Shift held, page navigation is skipped and the mapped code goes
				// straight to nativeOnKeyEvent. Without modifiers, 34 (from PAGE_DOWN) moves to
				// the next page, 33 to the previous one, 36 to page 0 and 35 to the last page;
				// with mPageCount 5, End calls changePage(4, true, false). Arrow codes change page
				// only when no shape is selected; with a selection they fall through to the native
				// editor so the shape can move.
				if (key_code != 0) {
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
							changePage(mPageCount - 1, true, false);
							return true;
						} else if (key_code == 38) {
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
	
					// The native key call runs under the shared app lock. If native does not
					// consume the key, processing continues to the printable-character check and
					// then to super.
					synchronized (HslApp.mLock) {
						if (nativeOnKeyEvent(mAdaptor, key_code, shift, ctrl)) {
							return true;
						}
					}
				}
	
				// Only keys that produced no native code and carry no modifiers get here. A
				// printable character such as 'a' (unicode > 0) closes popups and asks native to
				// begin text editing at the current selection.
				if (key_code == 0 && !ctrl && !shift) {
	
					int unicode = event.getUnicodeChar();
					int[] unicodes = { unicode };
	
					if (unicodes[0] > 0) {
	
						frameListener.closePopup2();
						boolean bRet = false;
	
						synchronized (HslApp.mLock) {
	
							// The flag is set before nativeEditText because showTextEditorView
							// does not show the soft keyboard while it is true, so editing started
							// by a hardware key does not pop the on-screen keyboard. It is cleared
							// again if native refused.
							mIsLastActionByEditText = true;
							bRet = nativeEditText(mAdaptor);
						}
						if(!bRet) {
							mIsLastActionByEditText = false;
						}
					}
				}
			}
		}


		return super.onKeyPreIme(keyCode, event);
		
	}

	/**
	 * Key-down and key-up both reuse onKeyPreIme when the text editor is hidden. Because that
	 * method acts only on ACTION_DOWN, key-up events end in super.onKeyPreIme there.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (mTextEditor != null && mTextEditor.getVisibility() == VISIBLE) {
			boolean bret = mTextEditor.onKeyDown(keyCode, event);
			return bret;
		} 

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
	
	/**
	 * Returning true for ACTION_DRAG_STARTED keeps this view receiving the rest of the drag. A
	 * drop is handed to the app, which decides whether it consumed it. Drag end always notifies
	 * the app and releases local drag state.
	 */
	@Override
	public boolean onDragEvent(DragEvent event) {
		switch (event.getAction()) {
		case DragEvent.ACTION_DRAG_STARTED:
			return true;

		case DragEvent.ACTION_DROP:
		{
			ClipData clipData = event.getClipData();
			if (clipData != null) {
				// The local state is compared with this view to tell a drag started here (through
				// startDragDrop and the app) from content dragged in from elsewhere. activeFrame
				// is called first so the drop applies to this frame.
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
			mHslApp.onEndDrag();
			if(mDragStarted) {
				mDragStarted = false;
				
				if (mContentView != null) {
					mContentView.setDragShapeProperty(false);
				}
			}
			// The drag preview bitmap belongs to this view, so it is recycled once the drag ends
			// whichever way it finished.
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
	
	/**
	 * Runs after normal dispatch. On an up while a page scroll was still marked, it reselects the
	 * media shape and requests a content update. This covers ups that onTouchEvent left unhandled,
	 * for example when it returned early or a child consumed the event.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		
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
	
	/**
	 * Returns the free-draw recognizer overlay. It is only created in edit mode and only when
	 * mRecognizeHandlerConstructor was set before construction, so it may be null.
	 */
	public TouchOverlay getRecognize() {
		return mRecognizeHandler;
	}
	
	/**
	 * Touch pipeline. Returns false without a content view or scroller, during a page-move
	 * animation, or while a fling is still running. After that, the free-draw overlay, an active
	 * pinch, a text editor that owns the gesture, or the per-action switch handle the event.
	 * Finally the pinch detector or the gesture detector receives it, which is where scroll, fling
	 * and double tap come from.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		if (mContentView == null) {
			return false;	
		}
		
		if (mScroller == null) {
			return false;
		}
		
		if (mIsMoveAnimation) {
			return false;
		}
		
		if (!mScroller.isFinished()) {
			return false;
		}
		
		// check scratch pad
		if(!isAvailableEditFreeDraw() && mRecognizeHandler != null) {
			// When free-draw editing is not available (mode 1, see isAvailableEditFreeDraw) the
			// recognizer overlay consumes down, move, up and cancel. The content view repaints
			// only when the overlay reported handling and holds a non-empty path.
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

		// Once a pinch is under way, every event goes to the scale detector only, so single-finger
		// logic cannot start a drag mid-pinch.
		if (isScaling()) {
			mScaleDetector.onTouchEvent(event);
			return true;
		}

		// More than two pointers, or the first event after a pinch ended, is rejected. mIsScaleEnd
		// is one-shot and is cleared here, so the event after it is processed normally.
		if (pointerCount > 2 || mIsScaleEnd) {
				
			if (mIsScaleEnd) {
				mIsScaleEnd = false;
			}
			return false;
		}

		// The viewport origin at the time of the event; the down case stores it in
		// mStartDragPoint.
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

		// While mIsTextEditorSendEvent is set, the whole gesture goes to the text editor with
		// coordinates moved into its frame. For example, a touch at (300, 200) with the editor at
		// (100, 150) arrives as (200, 50). On up or cancel the flag is cleared 500 ms later rather
		// than at once, so a quick second tap still reaches the editor.
		if(mIsTextEditorSendEvent) {
			if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
				mHandler.sendEmptyMessageDelayed(MESSAGE_RESET_TEXT_EDITOR_SEND_EVENT, 500);
			}
			
			event.setLocation(x - mTextEditor.mX, y - mTextEditor.mY);
			return mTextEditor.onTouchEvent(event);
		}
		
		// Both delayed messages carry a copy because the event passed to onTouchEvent may be
		// recycled after dispatch; the handler reads the copy when the long-press or drag-drop
		// timer fires.
		final MotionEvent clonedMotionEvent = MotionEvent.obtain(event);
		Message longPressMessage = mHandler.obtainMessage(MESSAGE_TOUCH_LONGPRESS, clonedMotionEvent);
		Message editMessage = mHandler.obtainMessage(MESSAGE_TOUCH_DRAGDROP, clonedMotionEvent);

		// Any touch clears the typed-text origin flag, so a text editor opened by this touch may
		// show the soft keyboard.
		mIsLastActionByEditText = false;
		
		// On any finger down, an unfocused layout hides an active soft keyboard and takes focus,
		// so later key events reach onKeyPreIme.
		if (actionMasked == MotionEvent.ACTION_POINTER_DOWN || actionMasked == MotionEvent.ACTION_DOWN) {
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
			
			// Pending timers from a previous gesture are dropped before the new drag-drop timer is
			// armed for 1500 ms. A move beyond mDragShapeThreshould, an up, a cancel or a native
			// drag start removes it again.
			mHandler.removeMessages(MESSAGE_TOUCH_LONGPRESS);
			mHandler.removeMessages(MESSAGE_TOUCH_DRAGDROP);
			
			mButtonState = event.getButtonState();
			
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
			
				// The native hit test runs only while the render thread is idle. Its result
				// decides whether the long-press timer starts, and a primary-button hit also asks
				// native whether this touch starts text editing at (x, y). If the render thread is
				// busy, both timers are cancelled and the touch is not reported to native.
				if (mHslApp.isRunRenderThread() == false) {
					synchronized (HslApp.mLock) {
						touchDown = nativeOnTouchDown(mAdaptor, pointerId, x, y, mButtonState);
						mIsContainSelectBounds = touchDown;
						if (touchDown) {
							if (mButtonState == MotionEvent.BUTTON_PRIMARY) {
								startEditor = nativeStartTextEditor(mAdaptor, x, y);
							}
						}
					}
					
					if (mIsContainSelectBounds)
						mHandler.sendMessageDelayed(longPressMessage, ViewDefaults.LONG_PRESS_TIMEOUT);
				} else {
					mHandler.removeMessages(MESSAGE_TOUCH_LONGPRESS);
					mHandler.removeMessages(MESSAGE_TOUCH_DRAGDROP);
				}
			} else {
				if(mIsTextEditorSendEvent) {
					mHandler.removeMessages(MESSAGE_RESET_TEXT_EDITOR_SEND_EVENT);
				}
			}
			
			// Recorded for every down, even one inside the double-tap window, so the next down
			// measures its gap from this one.
			mActionDownTime = event.getEventTime();
			
			mDragStarted = false;
			mIntersectSelectStart = false;
			mLastTouchDownPoint.set(x, y);

			mIsScrollPage = false;

			// In intersect-select mode, a touch outside the current selection ends text editing
			// before the gesture goes on.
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
			
			// Only pointer 0's down is kept, and the previous copy is recycled first. The up path
			// uses its time to treat a release within 120 ms of a started drag as a tap.
			if (pointerId == 0) {
				if (mTouchDownEvent != null) {
					mTouchDownEvent.recycle();
				}
				mTouchDownEvent = MotionEvent.obtain(event);
			}
			
			// Native reported that this touch starts the text editor. Both timers are cancelled
			// and this event, together with the rest of the gesture (through
			// mIsTextEditorSendEvent), is sent to the editor in its own coordinates.
			if (touchDown && startEditor) {
				mIsTextEditorSendEvent = true;
				
				mHandler.removeMessages(MESSAGE_TOUCH_LONGPRESS);
				mHandler.removeMessages(MESSAGE_TOUCH_DRAGDROP);
				
				mTextEditor.setNotLongPress(true);
				
				event.setLocation(x - mTextEditor.mX, y - mTextEditor.mY);
				return mTextEditor.onTouchEvent(event);
			}
		}

			break;
		// A second finger is tracked and reported to native only in free-draw-capable modes. It
		// resets the selection-bounds flag and the pending timers just as a first down does.
		case MotionEvent.ACTION_POINTER_DOWN:
			suspendThreadThumbnailView();
			if (isAvailableEditFreeDraw()) {
				mTouched = true;
				mIsContainSelectBounds = false;
				
				mListener.notifyPageChanged();
				
				mHandler.removeMessages(MESSAGE_TOUCH_LONGPRESS);
				mHandler.removeMessages(MESSAGE_TOUCH_DRAGDROP);
				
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
		// pointerKey stays the id of the action pointer while pointerId, x and y are rebound per
		// index in the loop. Only an event for pointer id 0 that is still tracked in mTouchMap is
		// acted on.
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

				if (mTouchMap.containsKey(pointerKey) && pointerId == 0) {
					
					// mLastTouchDownPoint is reset after every move, so this squares the step
					// since the previous move event, not the distance from the down point. For
					// example, a step of dx 3 and dy 4 gives 25; a value above
					// mDragShapeThreshould cancels the long-press and drag-drop timers.
					int move_x = Math.abs((int) (x - mLastTouchDownPoint.x));
					int move_y = Math.abs((int) (y - mLastTouchDownPoint.y));
					if (move_x * move_x + move_y * move_y > mDragShapeThreshould) {
						
						mHandler.removeMessages(MESSAGE_TOUCH_LONGPRESS);
						mHandler.removeMessages(MESSAGE_TOUCH_DRAGDROP);
					}
					
					// After a double tap, moves do not start a drag; the next up consumes
					// mIsDoubleTap instead.
					if (!mIsDoubleTap) {						
						dragStarted(event, move_x, move_y, x, y);
					}
					mLastTouchDownPoint.set(x, y);
					mIsTouchMove = true;
				}
			}
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			// In free-draw mode 1 ups are not handled here; they still reach the gesture detector
			// below.
			if (!isAvailableEditFreeDraw()) {
				break;
			}
		
			boolean isSingleTapUp = false;
			
			// The last finger lifting after a multi-finger gesture is turned into a cancel and
			// ends the gesture without a tap. A pointer-0 up within 120 ms of the down, after a
			// drag had already started, cancels that drag and is reported later as a single-tap-up
			// instead.
			if (actionMasked == MotionEvent.ACTION_UP) {
				mStillDown = false;
				if (mIsMultiTouch) {
					mIsMultiTouch = false;
					event.setAction(MotionEvent.ACTION_CANCEL);
					mTouchMap.remove(pointerKey);

					if (mIsScrollPage) {
						selectMediaShape();
						
						mContentView.requestUpdate(1, 0);
						mIsScrollPage = false;
					}
					mHandler.removeMessages(MESSAGE_RESUME_THUMBNAIL_THREAD);
					mHandler.sendEmptyMessageDelayed(MESSAGE_RESUME_THUMBNAIL_THREAD, 1000);
					return true;
				} else if (pointerId == 0 && mTouchDownEvent != null && mDragStarted && event.getEventTime() - mTouchDownEvent.getEventTime() < 120) {
						cancelDragging();
						isSingleTapUp = true;
				} 
			}
			
			mHandler.removeMessages(MESSAGE_TOUCH_LONGPRESS);
			mHandler.removeMessages(MESSAGE_TOUCH_DRAGDROP);
			
			// The up that completes a double tap only cleans up: the pointer is forgotten,
			// thumbnails resume after 1 s, any drag is cancelled and no tap is sent.
			if (mIsDoubleTap) {
				mIsDoubleTap = false;
				mTouchMap.remove(pointerKey);

				mHandler.removeMessages(MESSAGE_RESUME_THUMBNAIL_THREAD);
				mHandler.sendEmptyMessageDelayed(MESSAGE_RESUME_THUMBNAIL_THREAD, 1000);
				
				cancelDragging();

				return true;
			}

			// Resumes thumbnail rendering through the listener before the tap logic runs.
			mListener.onDrawRequested();
			
			// Nothing here runs while the work page is still rendering. For pointer 0, a drag in
			// progress is finished first, and if native handled the drag end the tap logic is
			// skipped.
			if (mTouchMap.containsKey(pointerKey) && !mContentView.isWorkPageRendering()) {
				
				if(pointerId == 0) {
					handled = dragEnded(event, x, y);
					if (handled) {
						mTouchMap.remove(pointerKey);
						break;
					}
				}
				
				// Pointer 0 counts as a tap when the squared distance from its down point is
				// within mTouchSlop. mTouchSlop is the double-tap slop in pixels, so a slop of 100
				// accepts movement up to 10 px.
				boolean isTap;
				if(pointerId == 0) {
					PointF point1 = mTouchMap.get(pointerKey);
				
					int movedX = (int) (x - point1.x);
					int movedY = (int) (y - point1.y);
					
					isTap = (movedX * movedX + movedY * movedY) <= mTouchSlop;
				} else {
					mIsMultiTouch = true;
					isTap = true;
				}		
				
				if (mStillDown && mIsMultiTouch) {
					mIsMultiTouch = true;
				}
								
				// Pending input-method text in the editor is flushed before native receives the
				// tap.
				if (isTap && !mContentView.isWorkPageRendering()) {
				
					if (mIsTextEditing) {
						mTextEditor.flushInputMethod();
					}
						
					synchronized (HslApp.mLock) {
						// The single-tap-up variant is used only for the quick release after a
						// started drag; every other tap uses nativeOnSingleTap.
						if(isSingleTapUp) {
							nativeOnSingleTapUp(mAdaptor, pointerId, x, y, mIsMultiTouch, mButtonState);
						} else {
							nativeOnSingleTap(mAdaptor, pointerId, x, y, mIsMultiTouch, mButtonState);
						}
					}
				}
			}

			
			// Cleanup common to all ups: the pointer is forgotten, a page scroll reselects media
			// and refreshes the content, and the text editor is repositioned after scrolling.
			// Thumbnail resume is rescheduled 1 s later, replacing any pending resume.
			mTouchMap.remove(pointerKey);

			if (mIsScrollPage) {
				
				selectMediaShape();
				if(mIsTextEditing && mTextEditor != null) {
					mTextEditor.resetLocation();
				}
				
				mContentView.requestUpdate(1, 0);
				mIsScrollPage = false;
			}
			
			mHandler.removeMessages(MESSAGE_RESUME_THUMBNAIL_THREAD);
			mHandler.sendEmptyMessageDelayed(MESSAGE_RESUME_THUMBNAIL_THREAD, 1000);

			break;
		// A cancel clears all touch flags and timers. native is told only about a pointer that is
		// still tracked, so a cancel after the up already removed it is not reported twice.
		case MotionEvent.ACTION_CANCEL:
			mTouched = false;
			mStillDown = false;
			mIsMultiTouch = false;
			mIsTouchMove = false;
			
			mHandler.removeMessages(MESSAGE_TOUCH_LONGPRESS);
			mHandler.removeMessages(MESSAGE_TOUCH_DRAGDROP);
			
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
			
			mHandler.removeMessages(MESSAGE_RESUME_THUMBNAIL_THREAD);
			mHandler.sendEmptyMessageDelayed(MESSAGE_RESUME_THUMBNAIL_THREAD, 1000);
			break;
		}
		
		// A drag ended by native consumes the event, and neither detector sees it.
		if (handled) {

			return true;
		}
		
		// Two fingers without a shape drag feed the pinch detector. Otherwise the gesture detector
		// runs unless a pinch is in progress; PageGestureListener turns its callbacks into
		// scrolls, flings and double taps.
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
     * Effect 0 does nothing. The preview view is created once, added full size with mTransition as
     * the layout transition, then sized to the viewport, set up for the working page and started.
     * The comment popup is closed first so it does not sit over the preview.
     */
    private void addHslSlidePreviewTransitionView(int transitionEffect, int currentpage, int nextpage) {
        if (transitionEffect != 0) {
            if (mHslSlidePreviewTransitionView == null) {
                mHslSlidePreviewTransitionView = new HslSlidePreviewTransitionView (getContext(), mViewport);
                mHslSlidePreviewTransitionView.setHslApp (mHslApp);

                if (indexOfChild (mHslSlidePreviewTransitionView) == -1) {
                    AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.MATCH_PARENT, 0, 0);

                    setLayoutTransition(mTransition);
                    addView (mHslSlidePreviewTransitionView, params);
                }
            }

            closeCommentView();

            mHslSlidePreviewTransitionView.setViewSize (mViewport.width(), mViewport.height());
            mHslSlidePreviewTransitionView.initNativeView (mWorkingPageIndex);
            mHslSlidePreviewTransitionView.startTransition (transitionEffect, currentpage, nextpage);
        }
    }

    /**
     * Removes and destroys the preview view if it is attached. 500 ms later it clears the layout
     * transition, applies fit mode 4 in portrait and refreshes the app views. The runnable checks
     * mHslApp again because destroy may clear it during the delay.
     */
    private void removeHslSlidePreviewTransitionView() {
        if(mHslSlidePreviewTransitionView != null && indexOfChild(mHslSlidePreviewTransitionView) != -1) {
            removeView (mHslSlidePreviewTransitionView);

            mHslSlidePreviewTransitionView.finish();
            mHslSlidePreviewTransitionView.destroy();
            mHslSlidePreviewTransitionView = null;
        }

        if(mHslApp == null) return;

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setLayoutTransition(null);

                if(mHslApp == null) return;

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    mHslApp.getFrameListener().setFitMode(4);
                }

                mHslApp.updateView(0);
                mHslApp.executeUpdateView();
            }
        }, 500);
    }

	/**
	 * Runs on the looper of the thread that constructed this view and is where every deferred step
	 * executes. Most senders remove a pending message of the same kind before sending, so at most
	 * one of each is queued.
	 */
	private class EditorMessageHandler implements Handler.Callback {
        private EditorMessageHandler() {
        }

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // for long click
                case MESSAGE_TOUCH_LONGPRESS: {
                    // The payload is the copy made in onTouchEvent; onLongPress works from its
                    // recorded position and pointer.
                    MotionEvent e = (MotionEvent) msg.obj;
                    onLongPress(e);
                    break;
                }
                // for update page
                case MESSAGE_UPDATE_RESETPAGE: {
                    // A reset-page request is dropped while the app is progressing;
                    // updateResetPage itself records a deferred reset when it is called during
                    // progress.
                    if (mHslApp == null || !mHslApp.isProgressing())
                        updateResetPage(false, false);
                    break;
                }
                // for drag and drop
                case MESSAGE_TOUCH_DRAGDROP: {
                    // Fires 1500 ms after a down unless a move, up, cancel or native drag removed
                    // it first.
                    if (mHslApp == null || !mHslApp.isProgressing()) {
                        MotionEvent e = (MotionEvent) msg.obj;
                        startDragDrop(e, false);
                    }

                    break;
                }
                // for layout done
                case MESSAGE_LAYOUT_FINISH: {
                    // Only a non-zero arg1 triggers the post-layout invalidate.
                    if (msg.arg1 != 0)
                        onDidLayout();
                    break;
                }
                // for text editor
                case MESSAGE_RESET_TEXT_EDITOR_SEND_EVENT: {
                    mIsTextEditorSendEvent = false;
                    break;
                }
                // for scroll bar
                case MESSAGE_UPDATE_SCROLLBAR: {
                    awakenScrollBars();
                    postInvalidate();
                    break;
                }
                // for thumbnail
                case MESSAGE_RESUME_THUMBNAIL_THREAD: {
                    if (mHslApp == null || !mHslApp.isProgressing())
                        resumeThreadThumbnailView();
                    break;
                }
                // for comment
                case MESSAGE_SET_COMMENT: {
                    if (mHslApp != null && mHslApp.isReadOnlyMode()) {
                        return false;
                    }

                    Bundle bundle = (Bundle) msg.obj;
                    int pageIndex = bundle.getInt("pageIndex");
                    int objectIndex = bundle.getInt("index");
                    String commentString = bundle.getString("comment");

                    synchronized (HslApp.mLock) {
                        HslPageEditorViewLayout.nativeSetCommentString(
                                mAdaptor, commentString, pageIndex,
                                objectIndex);
                    }

                    break;
                }
                // arg1 and arg2 are per-step pixel offsets from onHoverEvent, plus or minus 10 dp.
                // The first successful step updates the content viewport and pauses thumbnails. A
                // step that could not scroll because the page edge was reached tries a page change
                // instead. This message is not re-posted here; the next hover move queues another
                // one.
                case MESSAGE_START_EDGESCROLL: {
                    // VIEW EDGE SCROLL
                    int xVelocity = msg.arg1;
                    int yVelocity = msg.arg2;

                    boolean scrolled = doEdgeScroll(xVelocity, yVelocity);

                    if (!mIsScrollPage) {
                        if (scrolled && mContentView != null) {
                            mContentView.updateViewport();
                            suspendThreadThumbnailView();
                        }

                        mIsScrollPage = scrolled;
                    }

                    if (!scrolled && viewEdgeScrollMoved(xVelocity, yVelocity)) {
                        mIsScrollPage = false;
                    }
                    break;
                }
                case MESSAGE_SHOW_TEXT_SELECTION_HANDLER: {
                    if (mTextEditor != null) {
                        mTextEditor.showHandler();
                        mTextEditor.resumeCaret();
                    }
                    break;
                }
                // Bundle flags come from updateResetPage, resizeTextEditor and invalidateRect.
                // erase with updateContent re-renders the page, optionally async; without erase,
                // only a repaint happens. mIsChangeSizeTextEditer is cleared first so
                // invalidateRect stops skipping requests.
                case MESSAGE_INVALIDATE_RECT: {
                    if (mHslApp == null || mContentView == null) {
                        break;
                    }
                    mIsChangeSizeTextEditer = false;
                    if (!mHslApp.isProgressing()) {
                        setCompleteOnDraw(false);
                        Bundle bundle = (Bundle) msg.obj;
                        if (bundle.getBoolean("erase")) {
                            if (mIsTextEditing) {
                                drawText(false);
                            }
                            boolean async = bundle.getBoolean("async");
                            if (bundle.getBoolean("updateContent")) {
                                mContentView.updatePage(async, true);
                                mHslApp.updateView(2);
                            } else {
                                mContentView.invalidate();
                            }
                        } else {
                            mContentView.invalidate();
                        }

                        mHslApp.updateView(10);
                    }
                    break;
                }
                // Carries the ContextMenuInfo built by popupContextMenu 200 ms earlier; it is
                // dropped while the app is progressing.
                case MESSAGE_POPUP_CONTEXTMENU: {
                    if (mHslApp != null && mHslApp.isProgressing()) {
                        break;
                    }

                    ContextMenuInfo info = (ContextMenuInfo) msg.obj;
                    popupContextMenu(info);
                    break;
                }
                // Unpacks the bundle built by createCommentView; rect holds left, top, right and
                // bottom.
                case MESSAGE_CREATE_COMMENT: {
                    Bundle bundle = (Bundle) msg.obj;
                    int index = bundle.getInt("index");
                    int authorID = bundle.getInt("authorID");
                    String authorName = bundle.getString("authorName");
                    String commentText = bundle.getString("commentText");
                    String commentDate = bundle.getString("commentDate");
                    int state = bundle.getInt("state");
                    int outlineColor = bundle.getInt("outlineColor");
                    int fillColor = bundle.getInt("fillColor");
                    int[] rect = bundle.getIntArray("rect");

                    // State 2 commits pending input and leaves text editing before the comment
                    // opens, so the text editor and the comment editor do not both hold input.
                    if (state == 2) {
                        flushInputMethodAndExitTextEdit();
                    }

                    showCommentView(index, authorID, authorName, commentText,
                            commentDate, state, rect[0], rect[1], rect[2],
                            rect[3], getContext(), outlineColor, fillColor);
                    break;
                }
                // Posted 500 ms after an orientation change: clears the abort flag and restarts
                // the content view's render threads.
                case MESSAGE_RESUME_CONTENT_THREAD: {
                    if (mHslApp != null) {
                        mHslApp.setRunningAbort(false);
                    }
                    if (mContentView != null) {
                        mContentView.resumeThreads();
                    }
                    break;
                }
                // Posted 2000 ms after an orientation change; it ends the configuration-changed
                // window that onLayout uses to refocus the text editor.
                case MESSAGE_END_CONFIGURATION_CHANGED: {
                    if (mHslApp != null) {
                        mHslApp.setRunningAbort(false);
                    }
                    mConfigurationChanged = false;
                    break;
                }
                case MESSAGE_END_STOP_RESIZE_ANIMATION: {
                    if (mHslApp != null) {
                        mHslApp.setRunningAbort(false);
                    }
                    mStartAnimation = false;
                }
                // falls through to show the page toast
                case MESSAGE_SHOW_PAGE_TOAST: {
                    showPageToast();
                    mIsResetLayoutToast = false;
                    break;
                }
                case MESSAGE_INIT_MEDIA_SCREEN: {
                    initMediaScreen(mWorkingPageIndex);
                    break;
                }
            }

            // Every message is reported as handled except a comment save in read-only mode.
            return true;
        }
    }

    /**
     * Native view handle; 0 means not created. initNativeView creates it once, and destroy
     * releases it and resets it to 0. Every native call receives it.
     */
    private long mAdaptor = 0;

    /**
     * Recorded only when the adaptor is created. The code branches on styles 1 (preview
     * transitions), 3 (slide notes inserted on page change), 4 and 8 (forced vertical scrolling
     * and "Preview.jpg" cache names).
     */
    private int mViewStyle = 0;
    /**
     * True between a native drag start in dragStarted and dragEnded or cancelDragging. doScroll
     * and doScrollPage refuse to scroll while it is set, unless an intersect selection started.
     */
    private boolean mDragStarted = false;
    /**
     * Set by dragStarted from the app's intersect-select mode; while true, doScroll still moves
     * the viewport during a drag.
     */
    private boolean mIntersectSelectStart = false;

	private boolean mTableCellSelectChanged = false;

	public interface TouchOverlayProvider {
		TouchOverlay getTouchOverlay();
	}

    /**
     * Visible window in scroll coordinates. left and top are the scroll position, and the size
     * follows the view from onLayout. Pages lie end to end along the scroll axis, so page i starts
     * at mDefaultPageSize times i, as getPageBound computes.
     */
    private Rect mViewport = new Rect();
    /**
     * Size of the current page at the current zoom, set by resetDevicePageSize. doScrollPage and
     * getPageBound use it for the scrollable extent inside a page.
     */
    private Int2 mWorkPageSize = new Int2();
    /**
     * Per-page stride along the scroll axis; multiplied by the page index it gives a page's start
     * in scroll coordinates.
     */
    private Int2 mDefaultPageSize = new Int2();

	/**
	 * Set from the viewport origin on every first-finger down.
	 */
	private Point mStartDragPoint = new Point();
	/**
	 * mScrollRange is the total content size and mScrollPage the visible page size from
	 * resetScrollSize. getScrollLimit subtracts one from the other, and the range also feeds the
	 * scrollbar extents.
	 */
	private Point mScrollRange = new Point();
	private Point mScrollPage = new Point(0, 0);

    /**
     * Native form bounds. doScale uses only the negative part of left and top, as an extra scroll
     * allowance.
     */
    private Rect mBoundFormsRect = new Rect(0, 0, 0, 0);

    /**
     * Index of the page being edited. Native is the source of truth: layout, reset-page and
     * page-change callbacks re-read it with nativeGetWorkingPageIndex.
     */
    private int mWorkingPageIndex = 0;
		
	private int mPageCount = 0;
		
	private PointF mLastTouchDownPoint = new PointF();
    /**
     * Scroll axis, 1 vertical and 2 horizontal (see MODE_*); the default is overwritten in the
     * constructor.
     */
    private int mTouchDirection = 1;
	private int mOrientation = Configuration.ORIENTATION_UNDEFINED;
    private boolean mIsScaling = false;
    /**
     * Zoom in percent (100 means 1:1). The scale math divides it by 100, and it stays -1 until the
     * first resetDevicePageSize.
     */
    private float mScale = -1.0f;
	private float mFitScale = -1.0f;        // 문서 전체가 보이는 비율을 기억해둔다.

	private Rect mInvalidateRect = new Rect();
    /**
     * True while a drag, wheel, hover edge scroll or fling has moved the page in the current
     * interaction; the end of that interaction reselects media and refreshes the content view.
     */
    private boolean mIsScrollPage = false;
	
	/**
	 * Button state of the current gesture. BUTTON_PRIMARY marks a mouse, so drags start at once,
	 * and taps pass it to native.
	 */
	private int mButtonState = 0;

	/**
	 * Pointer id to down position. It decides tap versus move at up time and is cleared on up or
	 * cancel, so a missing key means the pointer is not being tracked.
	 */
	private HashMap<Integer, PointF> mTouchMap = new HashMap<Integer, PointF>();

	/**
	 * Field initialisers run during construction, so the Context given to the constructor must be
	 * an Activity or construction fails with ClassCastException. The toast and scale code casts it
	 * the same way.
	 */
	private final String contextIdentifier = ((Activity) getContext()).toString();
    protected ScaleGestureDetector mScaleDetector;
    private ScaleGestureHandler mScaleListener;
    private GestureDetector mGestureDetector;
    private Scroller mScroller;
	
	/**
	 * The double-tap slop in pixels. The touch code compares it with a squared distance, so it
	 * works as a radius equal to its square root.
	 */
	private int mTouchSlop;
    /**
     * Set when text editing starts.
     */
    private boolean mNeedsScroll = false;

	protected HslTextEditor mTextEditor;            ///< 텍스트 편집을 하기 위한 뷰.

    private HslCommentView mCommentView;

	private boolean mIsTextEditing = false;            ///< 텍스트 모드 플레그.
    /**
     * True from the moment resizeTextEditor queues a cache redraw until the invalidate message
     * runs. While it is set, invalidateRect ignores requests during text editing.
     */
    private boolean mIsChangeSizeTextEditer= false;
    /**
     * Set by showTextEditorView. During text editing drawPageAtCache returns -1 unless this is
     * set, then clears it, so only one cache draw follows each show.
     */
    private boolean mIsShowTextEditor = false;

	/**
	 * Set when a free-draw second finger goes down and cleared on move or cancel.
	 */
	private boolean mTouched = false;                ///< 터치 상태를 추후 기억해둠.
	private int mScrollOffset = 0;

	private String mComposingText = null;            ///< composingText 임시 저장용
	
	// FreeDraw
	private Map<Integer, Vector<Integer>> mFreeDrawShapeIDs = new HashMap<Integer, Vector<Integer>>();
	/**
	 * Free-draw bookkeeping. mFreeDrawShapeIDs maps a page to its shape ids, this vector lists
	 * pages with at least one shape, and the undo and redo lists hold (page, shape) pairs in Int2
	 * x and y.
	 */
	private Vector<Integer> mFreeDrawPageIndexes = new Vector<Integer>();

	private ArrayList<Int2> mFreeDrawUndoShapeIDs = new ArrayList<Int2>();
	private ArrayList<Int2> mFreeDrawRedoShapeIDs = new ArrayList<Int2>();
	private int mFreeDrawMode = 0 ; //0 : not freedraw mode ,1: free draw mode ,  2 erase mode

	/**
	 * True only while changePage calls into the app; updateViewUI skips updates during that call.
	 */
	private boolean mIsChangePage = false;         // 페이지 변경 체크

	// Configuration 변경중인 상태
	private boolean mConfigurationChanged = false;

	/**
	 * True between startResizeAnimation and the delayed end message; onLayout skips native
	 * resizing while it is set, and onConfigurationChanged or onNotifyShowKeyboard clear it early.
	 */
	private boolean mStartAnimation = false;

    /**
     * Drag preview bitmap owned by this view; recycled when a drag ends or the view is destroyed.
     */
    private Bitmap mDragDropBitmap = null;

	/**
	 * Toggled by stylus hover enter and exit.
	 */
	private boolean mEdgeScrollEnabled = false;

    /**
     * While mHslApp.isProgressing(), calls that would touch the UI record their intent in this
     * group of fields instead. startProgressing resets them and endProgressing replays them in a
     * fixed order.
     */
    private boolean mIsProgressingShowText = false;
    private boolean mIsProgressingTextUpdate = false;
    private int mProgressTextUpdate_X = -1;
    private int mProgressTextUpdate_Y = -1;
    private int mProgressTextUpdate_Width = -1;
    private int mProgressTextUpdate_Height = -1;

    private boolean mIsProgressTextResize = false;
    private boolean mIsProgressingScrollPos = false;
    private boolean mIsProgressingEndUpdateResetPage = false;
    private boolean mIsProgressingSetFocusView = false;
    private boolean mProgressingUpdateRuler = false;

    private int mProgressingRulerStyle = 0;
    private int mProgressingRulerZoom = 0;
    private int mProgressingRulerStart = 0;
    private int mProgressingRulerEnd = 0;
    private int mProgressingRulerZeroPoint = 0;
    private int mProgressingRulerDimension = 0;

    /**
     * Id of the action in progress; endProgressing picks how to reshow the text editor from it.
     */
    private int mProgressingActionID = -1;
    private boolean mIsProgressingKeyboardState = false;
    private boolean mIsProgressingHideTextHandler = false;
	private boolean mIsContainSelectBounds = false;   // 선택 영역에 터치 좌표가 있는지

    /**
     * Scroll flag of the last changePage; updateChangePage reads it to choose between queuing a
     * render and a plain update, then clears it.
     */
    private boolean mIsChangePageAutoScroll = false;

	/**
	 * When true, queued context-menu popups are dropped on delivery.
	 */
	public boolean ignorePopupMenu = false;
	
	/**
	 * Set by onDoubleTap once native handled the double tap; the next up consumes it without a
	 * tap.
	 */
	private boolean mIsDoubleTap = false;

	/**
	 * True from a down to the final up; together with mIsMultiTouch it tells whether several
	 * fingers were involved.
	 */
	private boolean mStillDown = true;
	
	private boolean mIsMultiTouch = false;
	private boolean mIsTouchMove = false;
	
	/**
	 * Set when a pinch ends, so the next touch event is swallowed once.
	 */
	private boolean mIsScaleEnd = false;
    /**
     * Right-to-left layout; it swaps previous/next in horizontal paging, the page-move animation
     * direction and the placement of toasts and percent signs.
     */
    protected boolean mIsRTL = false;
	
	/**
	 * Squared move distance beyond which the pending touch messages are cancelled
	 */
	private int mDragShapeThreshould = 10;

    /**
     * True only while MediaListener.playShape runs nativeSetSelectStateEditor, so selectMediaShape
     * does not rebuild the media screen during that native call.
     */
    private boolean mMediaClick = false;
    private MotionEvent mTouchDownEvent = null;
    /**
     * Makes updateResetPage run once while the app is in its start-load phase; initResetPage
     * clears it.
     */
    private boolean mInitResetPage = false;

	/**
	 * Set when the view grows while the comment editor has focus with an active input method; the
	 * next updateCommentView consumes it and skips that fade.
	 */
	private boolean mIsHideKeyboard = false;
	
	/**
	 * Cleared by every redraw request; arrow keys in onKeyPreIme are ignored while it is false.
	 */
	private boolean mIsCompleteOnDraw = true;
	
	/**
	 * While true, onTouchEvent hands every event to the text editor.
	 */
	private boolean mIsTextEditorSendEvent = false;

	/**
	 * Time of the last first-finger down; a down within the double-tap timeout of it is not sent
	 * to native.
	 */
	private long mActionDownTime = 0;

    private HslSlideContentView mContentView;
    private HslPageMoveView mPageMoveFirstView;
    private HslPageMoveView mPageMoveSecondView;

    private HslSlidePreviewTransitionView mHslSlidePreviewTransitionView;

    /**
     * True from prepareMoveAnimation until the frame after the slide-out animation ends;
     * onTouchEvent ignores touches while it is set.
     */
    private boolean mIsMoveAnimation = false;
    /**
     * True only during nativeRestoreScale. A large scale jump reported through resetDevicePageSize
     * in that window sets mIsResetCacheSurface, so restoreScale re-renders afterwards.
     */
    private boolean mIsStartRestoreScale = false;

    private EditorListener mListener;
	
	/**
	 * The rectangle is not used; any invalidation while editing makes the text editor refresh
	 * itself.
	 */
	private void invalidateTextEditor(int left, int top, int right, int bottom) {
		if(mIsTextEditing)
			mTextEditor.update(true);
	}
	
	public int getViewSize(boolean horizontal) {
		if(horizontal)
			return mViewport.width();
		else
			return mViewport.height();
	}
	
	/**
	 * Stores content and page sizes for scroll limits and scrollbars. With content 3000 and page
	 * 1000, getScrollLimit gives 2000.
	 */
	private void resetScrollSize(int contentWidth, int contentHeight, int pageWidth, int pageHeight) {
		mScrollRange.x = contentWidth;
		mScrollRange.y = contentHeight;
		mScrollPage.x = pageWidth;
		mScrollPage.y = pageHeight;
	}
	
	/**
	 * Converts width and height into right and bottom edges.
	 */
	private void updateBoundFormsRect(int left, int top, int width, int height) {
		mBoundFormsRect.left = left;
		mBoundFormsRect.top = top;
		mBoundFormsRect.right = left + width;
		mBoundFormsRect.bottom = top + height;
	}
	
	private int getScrollPos(boolean horizontal) {
		if(horizontal)
			return mViewport.left;
		else
			return mViewport.top;
	}
	
	/**
	 * Moves the viewport to an absolute position clamped to 0 and the scroll limit plus one. While
	 * the app is progressing the viewport is set directly without notifying anyone, and
	 * mIsProgressingScrollPos makes endProgressing report the position later. Otherwise doScroll
	 * receives the delta, with isForce always passing true as its update flag.
	 */
	private void setScrollPos(int x, int y, boolean isForce, boolean animate) {

		boolean isCompleteProgress = false;
		
		if(mHslApp != null && mHslApp.isProgressing()){
			mIsProgressingScrollPos = true;
			isCompleteProgress = true;
		}

		
		// For example, with a horizontal range of 3000 and a page of 1000, an x of 2500 is clamped
		// to 2001 and an x of -40 to 0.
		int newScrollX = Math.min(Math.max(0, x), getScrollLimit(true) + 1);
		int newScrollY = Math.min(Math.max(0, y), getScrollLimit(false) + 1);

		if(isCompleteProgress){
			mViewport.offsetTo(newScrollX, newScrollY);
			return;
		}
		
		if(isForce)
			doScroll(newScrollX-mViewport.left , newScrollY-mViewport.top , true);
		else
			doScroll(newScrollX-mViewport.left , newScrollY-mViewport.top , animate);
	}
	
	/**
	 * Never negative: content smaller than the page gives 0.
	 */
	private int getScrollLimit(boolean horizontal) {
		if(horizontal)
			return Math.max(0, mScrollRange.x - mScrollPage.x);
		else
			return Math.max(0, mScrollRange.y - mScrollPage.y);
	}
	
	/**
	 * Refreshes working index, default page size, scale and fit scale from native, and records the
	 * new page size. When the scale changes by more than one percentage point (100 to 150, but not
	 * 100 to 100.5) the cache surface is reset. Inside restoreScale that also sets
	 * mIsResetCacheSurface. A scale change shows the zoom toast unless a layout toast is pending,
	 * and while editing with the keyboard up it saves the new scale natively.
	 */
	private void resetDevicePageSize(int pageWidth, int pageHeight, int defaultPageWidth, int defaultPageHeight) {
		mWorkingPageIndex = nativeGetWorkingPageIndex(mAdaptor);
		
		mDefaultPageSize.x = defaultPageWidth;
		mDefaultPageSize.y = defaultPageHeight;
		
		float scale = nativeGetScale(mAdaptor);
		
		mFitScale = nativeGetFitScale(mAdaptor);
		
		if(mScale != scale) {
			if(Math.abs(mScale - scale) > 1.0f) {
				resetCacheSurface();
				
				if(mIsStartRestoreScale)
					mIsResetCacheSurface = true;
			}
				
			mScale = scale;
			
			if(!mIsResetLayoutToast)
				updateScaleToast(scale);
			
			if (mIsTextEditing) {
				if (isShowKeyboard()) {
					synchronized (HslApp.mLock) {
						nativeSaveScale(mAdaptor);
					}
				}
			}
		}
			
		mWorkPageSize.x = pageWidth;
		mWorkPageSize.y = pageHeight;
	}
	
	private int getScrollSize(boolean horizontal) {
		if(horizontal)
			return mScrollRange.x;
		else
			return mScrollRange.y;
	}
	
	/**
	 * The cell range is not used; it marks the change, redraws the surface and triggers update 7.
	 */
	private void cellSelectChanged(int sR, int sC, int eR, int eC) {
		if(mContentView == null) {
			return;
		}
		mTableCellSelectChanged = true;
		mContentView.drawOnSurface(false);
		updateView(7);
	}
	
	private void popupMenu(int x, int y, int w, int h, int msgId) {
		Toast.makeText(getContext(), "popupMenu", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Queues the menu 200 ms later and replaces any pending one, so a burst of calls shows only
	 * the last position. While editing text the coordinates are first adjusted by the frame's
	 * absolute point.
	 */
	private void popupContextMenu(int x1, int y1, int x2, int y2, boolean contextChanged, boolean clipboardEnabled) {
		if((mIsTextEditing)){
			Point point = new Point(0, 0);
			if(mHslApp != null) {
				point =  mHslApp.getFrameAbsolutePoint();
			}
			
			y1 -= point.x;
			x2 -= point.y;
		}
		
		mHandler.removeMessages(MESSAGE_POPUP_CONTEXTMENU);
		ContextMenuInfo contextMenuInfo = new ContextMenuInfo(x1, y1, x2, y2, contextChanged, clipboardEnabled);
		Message msg = mHandler.obtainMessage(MESSAGE_POPUP_CONTEXTMENU, contextMenuInfo);
		mHandler.sendMessageDelayed(msg, 200);
	}
	
	/**
	 * Both cancel a queued popup. clearContextMenu then hides the visible menu, while
	 * resetContextMenu tells the listener the menu was cancelled.
	 */
	private void clearContextMenu() {
		mHandler.removeMessages(MESSAGE_POPUP_CONTEXTMENU);
		if(mContextMenuListener != null)
			mContextMenuListener.hideContextMenu();
	}
	
	private void resetContextMenu() {
		mHandler.removeMessages(MESSAGE_POPUP_CONTEXTMENU);
		if(mContextMenuListener != null)
			mContextMenuListener.onContextMenuCancel();
	}
	
	/**
	 * Delivers a delayed menu to the listener, adding on-screen offsets of the visible text editor
	 * when editing, or of the listener's visible rect otherwise. ignorePopupMenu drops it
	 * silently.
	 */
	private void popupContextMenu(ContextMenuInfo contextMenuInfo) {
		if(contextMenuInfo == null)
			return;
		
		if(!ignorePopupMenu && mContextMenuListener != null) {
			int [] dummy = new int[2];
			dummy[0] = 0;
			dummy[1] = 0;
			Rect rect = mListener.getVisibleRect();
			if(mIsTextEditing && mTextEditor != null && mTextEditor.getVisibility() == View.VISIBLE) {
				mTextEditor.getLocationOnScreen(dummy);
				mContextMenuListener.onGestureUpdate(contextMenuInfo.left,
						 contextMenuInfo.top + dummy[0], contextMenuInfo.right+ mTextEditor.getTop(), contextMenuInfo.bottom, contextMenuInfo.changed, contextMenuInfo.enabled);
			}
			else {
				mContextMenuListener.onGestureUpdate(contextMenuInfo.left,
						 contextMenuInfo.top +rect.left + dummy[0], contextMenuInfo.right+ rect.top + dummy[1], contextMenuInfo.bottom, contextMenuInfo.changed, contextMenuInfo.enabled);
			}
		}
	}
	
	/**
	 * Repackages the native tracking values into Point, Rect and RectF, using the top-left of the
	 * listener's visible rect as the screen origin.
	 */
	private void trackingToolTip(int event, int x, int y, int leftTop_x, int leftTop_y, int rightBottom_x, int rightBottom_y, float scaleLeftTop_x, float scaleLeftTop_y, float scaleRightBottom_x, float scaleRightBottom_y, float diff) {
		if(mTrackingToolTipListner != null) {
			Point screenPoint = new Point(mListener.getVisibleRect().left, mListener.getVisibleRect().top);
			Point pagePoint = new Point(x, y);
			Rect rect = new Rect(leftTop_x, leftTop_y, rightBottom_x, rightBottom_y);
			RectF rectF = new RectF(scaleLeftTop_x, scaleLeftTop_y, scaleRightBottom_x, scaleRightBottom_y);
			mTrackingToolTipListner.onDrawToScale(event, screenPoint, pagePoint, rect, rectF, diff);
		}
	}
	
	private void hoveringToolTip(int x, int y, int leftTop_x, int leftTop_y, int rightBottom_x, int rightBottom_y, float scaleLeftTop_x, float scaleLeftTop_y, float scaleRightBottom_x, float scaleRightBottom_y, float diff) {
		if(mHoveringToolTipListner != null) {
			Point screenPoint = new Point(mListener.getVisibleRect().left, mListener.getVisibleRect().top);
			Point pagePoint = new Point(x, y);
			Rect rect = new Rect(leftTop_x, leftTop_y, rightBottom_x, rightBottom_y);
			RectF rectF = new RectF(scaleLeftTop_x, scaleLeftTop_y, scaleRightBottom_x, scaleRightBottom_y);
			mHoveringToolTipListner.onHoverToolTip(screenPoint, pagePoint, rect, rectF, diff);
		}
	}
	
	/**
	 * Moves the comment popup to the right of the active comment's rect and pulls it back inside
	 * the view. It shifts up by any overflow past the bottom and then clamps at 0. It flips to the
	 * left of the rect when too little room remains, or shifts left by the overflow when it starts
	 * past the right edge. The placement is applied even when nothing needed clamping.
	 */
	private void updateCommentView(boolean isFade) {
		if(mCommentView == null)
			return;
		
		if (mHslApp != null) {
			Rect activeRect;
			synchronized (HslApp.mLock) {
				activeRect = nativeGetActiveCommentRect(mAdaptor);
			}
			if (activeRect == null)
				return;
			
			// The popup's own width is added to the comment rect before the containment test, so
			// the test covers the comment and its popup together.
			LayoutParams layoutParams = (LayoutParams) mCommentView.rootLayout.getLayoutParams();
			layoutParams.x = activeRect.right;
			layoutParams.y = activeRect.top;
			activeRect.right += layoutParams.width;
			
			if (mViewport.contains(activeRect) == false) {
				int bottom = layoutParams.y + layoutParams.height;
				
				if (bottom > mViewport.height())
					layoutParams.y -= bottom - mViewport.height();
				if (layoutParams.y < 0)	
					layoutParams.y = 0;

				// With a view width of 1000 and a popup 300 wide at x 900, the right edge is 1200.
				// Because 1000 - 900 = 100 is less than 300, the popup flips to activeRect.left -
				// 300. At x 1100 it is instead shifted left by 400.
				int right = layoutParams.x + layoutParams.width;
				if (right > mViewport.width()) {
					if (mViewport.width() > layoutParams.x) {
						if (mViewport.width() - layoutParams.x < layoutParams.width)	{
							layoutParams.x = activeRect.left - layoutParams.width;
						}
					}
					else {
						layoutParams.x -= right - mViewport.width();
					}
				}
					
				if (layoutParams.x < 0)	
					layoutParams.x = 0;
			}
			mCommentView.rootLayout.setLayoutParams(layoutParams);
			
			// A pending keyboard-hide flag swallows this one update, so the popup is not faded
			// back in right after the view grew.
			if (mCommentView.rootLayout.hasFocus()) {
				if (mIsHideKeyboard) {
					mIsHideKeyboard = false;
					return;
				}
				
				if (isFade) {
					mCommentView.applyVisibility(VISIBLE, layoutParams, false);
				}
			}
		}
	}
	
	/**
	 * Called when the view height grows. If the comment editor has focus and an input method is
	 * active, the next updateCommentView skips its fade.
	 */
	private void updateCommentViewKeyboard() {
		if(mCommentView == null)
			return;
		
		if (mHslApp != null && mCommentView.rootLayout.hasFocus()
				&& ((InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).isActive()) {
			mIsHideKeyboard = true;
		}
	}

	/**
	 * Packs the comment data into a bundle and shows it through MESSAGE_CREATE_COMMENT, replacing
	 * any pending one. The RGB parts become ARGB colours. State 2 first hides the current popup
	 * (which saves its text) and waits 450 ms instead of 250 ms, so the hide completes before the
	 * new popup appears.
	 */
	private void createCommentView(int index, int authorId, String szName, String szText, String szDate, int activeState, int outlineRed, int outlineGreen, int outlineBlue, int fillRed, int fillGreen, int fillBlue, int leftViewport, int topViewport, int rightViewport, int bottomViewport) {
		if(mHandler == null)
			return;
		
		mHandler.removeMessages(MESSAGE_CREATE_COMMENT);
				
		int outlineColor = Color.rgb(outlineRed, outlineGreen, outlineBlue);
		int fillColor = Color.rgb(fillRed, fillGreen, fillBlue);

		Bundle bundle = new Bundle();
		bundle.putInt("index", index);
		bundle.putInt("authorID", authorId);
		bundle.putString("authorName", szName);
		bundle.putString("commentText", szText);
		bundle.putString("commentDate", szDate);
		bundle.putInt("state", activeState);
		bundle.putInt("outlineColor", outlineColor);
		bundle.putInt("fillColor", fillColor);

		int l = leftViewport;
		int t = topViewport;
		int r = rightViewport;
		int b = bottomViewport;

		int[] rect = new int[] { l, t, r, b };

		bundle.putIntArray("rect", rect);
		Message msg = mHandler.obtainMessage(MESSAGE_CREATE_COMMENT, bundle);

		if (activeState == 2) {
			hideCommentView();
			mHandler.sendMessageDelayed(msg, 450);
		} else {
			mHandler.sendMessageDelayed(msg, 250);
		}
	}
	
	/**
	 * Fills and places the comment popup at 200 x 150 dp. offsetX and offsetY hold the page and
	 * comment index that hideCommentView later writes back. Read-only mode or state 1 makes the
	 * text non-editable, and only editable comments get the cursor at the end and are marked
	 * initialized.
	 */
	private void showCommentView(int index, int authorId, String authorName, String commentText, String commentDate, int activeState, int rectLeft, int rectTop, int rectRight, int rectBottom, Context context, int outlineColor, int fillColor) {
				
		if(mCommentView == null)
			return;
		
		boolean isCommentEnabled = true;

		// A comment in state 1 is shown read-only
		if(activeState == 1)
			isCommentEnabled = false;
		
		mCommentView.offsetX = mWorkingPageIndex;
		mCommentView.offsetY = index;
		
		// Background Fill Color
		PaintDrawable paintDrawable = new PaintDrawable(fillColor);
		paintDrawable.getPaint().setAntiAlias(true);
		paintDrawable.setCornerRadius(4);
		
		mCommentView.rootLayout.setBackgroundDrawable(paintDrawable);
		
		// Border Outline Color
		PaintDrawable paintDrawable2 = new PaintDrawable(outlineColor);
		paintDrawable2.getPaint().setAntiAlias(true);
		paintDrawable2.setCornerRadius(4);
		paintDrawable2.getPaint().setStyle(Paint.Style.STROKE);
		
		mCommentView.rootLayout.getChildAt(0).setBackgroundDrawable(paintDrawable2);
		
		mCommentView.leftTextView.setText(authorName);
		if(mCommentView.app != null && mCommentView.app.isReadOnlyMode()) {
			mCommentView.editText.setInputType(EditorInfo.TYPE_NULL);
			mCommentView.editText.setSingleLine(false);
		}else {
			if(isCommentEnabled){
				mCommentView.editText.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
			}else {
				mCommentView.editText.setInputType(EditorInfo.TYPE_NULL);
				mCommentView.editText.setSingleLine(false);
			}
		}
		mCommentView.editText.setText(commentText);
		mCommentView.editText.setEnabled(isCommentEnabled);
		mCommentView.editText.setOldEnabled(isCommentEnabled);
		if(isCommentEnabled)
			mCommentView.editText.setSelection(mCommentView.editText.length());
		mCommentView.initialized = isCommentEnabled;
		mCommentView.rightTextView.setText(commentDate);
		
		// These are pixel sizes; on a 3x screen they are 600 x 450.
		int CCV_SIZE_X = AndroidUtils.dipToPixels(context, 200);
		int CCV_SIZE_Y = AndroidUtils.dipToPixels(context, 150);
		
		Rect viewport = new Rect(rectLeft, rectTop, rectRight, rectBottom);
		Rect activeRect = null;
		if (mHslApp != null) {
			synchronized (HslApp.mLock) {
				activeRect = nativeGetActiveCommentRect(mAdaptor);
			}				
		}
		if (activeRect != null) {
			viewport = activeRect;
		}
		// The native active-comment rect takes precedence over the passed rect. The popup goes to
		// the right of it unless that would leave less than the popup width; for example, with a
		// view width of 1080 and a 600 px popup, a right edge of 700 (more than 480) moves it to
		// left - 600.
		int x = viewport.right;
		int y = viewport.top;
		
		if (viewport.right > mViewport.width() - CCV_SIZE_X)
			x = viewport.left - CCV_SIZE_X;
		if (viewport.bottom > mViewport.height() - CCV_SIZE_Y)
			y = viewport.bottom - CCV_SIZE_Y;
		
		viewport.right += CCV_SIZE_X;
		
		// The same overflow clamping as updateCommentView, done on the computed x and y.
		if (mViewport.contains(viewport) == false) {
			int bottom = y + CCV_SIZE_Y;
			
			if (bottom > mViewport.height())
				y -= bottom - mViewport.height();
			if (y < 0)	
				y = 0;

			int right = x + CCV_SIZE_X;
			if (right > mViewport.width())
				x -= right - mViewport.width();
			if (x < 0)	
				x = 0;
		}

		AbsoluteLayout.LayoutParams curParams = new AbsoluteLayout.LayoutParams(CCV_SIZE_X, CCV_SIZE_Y, x, y);
		boolean isFade = true;

		// No fade animation when zoomed out below the fit scale.
		if(mScale < mFitScale)
			isFade = false;
		
		mCommentView.applyVisibility(View.VISIBLE, curParams, isFade);
	}
	
	private boolean isReadOnlyMode() {
		if(mHslApp == null) return false;
		
		return mHslApp.isReadOnlyMode();
	}
	
	/**
	 * The comment view's visibility field is compared with INVISIBLE, so any other value counts as
	 * shown.
	 */
	public boolean isShowCommentView() {
		if(mCommentView != null && mCommentView.visibility != View.INVISIBLE) {
			return true;
		}
		return false;
	}
	
	public void closeCommentView() {
		if(mCommentView != null && mCommentView.visibility != View.INVISIBLE) {
			hideCommentView();
		}
	}
	
	public boolean isShowContentCommentView() {
		// initialized is true only for editable comments, so this reports a shown read-only
		// comment and isEditContentCommentView reports a shown editable one.
		if(mCommentView != null && mCommentView.visibility != View.INVISIBLE && mCommentView.initialized == false) {
			return true;
		}
		return false;
	}
	
	public boolean isEditContentCommentView() {
		if(mCommentView != null && mCommentView.visibility != View.INVISIBLE && mCommentView.initialized == true) {
			return true;
		}
		return false;
	}
	
	/**
	 * An editable comment that is visible has its text queued as MESSAGE_SET_COMMENT, carrying
	 * page and index, before the popup is hidden. The text is read before applyVisibility changes
	 * the view, and the handler stores it natively.
	 */
	public void hideCommentView() {
		if(mCommentView == null)
			return;
		
		if (mCommentView.visibility == View.VISIBLE) {
			if(mCommentView.initialized && mHandler != null) {
				mHandler.removeMessages(MESSAGE_SET_COMMENT);
				Bundle bundle = new Bundle();
				bundle.putInt("pageIndex", mCommentView.offsetX);
				bundle.putInt("index", mCommentView.offsetY);
				bundle.putString("comment", mCommentView.editText.getText().toString());
				Message msg = mHandler.obtainMessage(MESSAGE_SET_COMMENT, bundle);
				mHandler.sendMessage(msg);
			}
			mCommentView.applyVisibility(View.INVISIBLE, null, true);
		}
		
	}
	
	public void popupTextContextMenu() {
		if(mTextEditor != null)
			mTextEditor.popupTextContextMenu();
	}
		
	/**
	 * Deferred while the app is progressing; endProgressing calls it again through
	 * mIsProgressingSetFocusView.
	 */
	private void updateSetFocusView(){
		if(mHslApp.isProgressing()){
			mIsProgressingSetFocusView = true;
			return;
		}
		this.requestFocus();
		if(mHslApp != null)
			mHslApp.updateView(6);
		
	}
	
	public void flushInputMethodAndExitTextEdit(){
		
		if(mIsTextEditing) {
			mTextEditor.flushInputMethod();
			if(mHslApp != null) 
				mHslApp.exitTextEdit();
		}
	}
	
	/**
	 * The content view's rotated-rect painter keeps rects and angles in parallel lists: clearing
	 * both keeps entry i of each together, and add appends one to each.
	 */
	private void resetTransformTrackerInfo() {
		
		if(mContentView == null) {
			return;
		}
		
		HslSlideContentView.RotatedRectPainter rotatedRectPainter = mContentView.rotatedRectPainter;
		rotatedRectPainter.rects.clear();
		rotatedRectPainter.angles.clear();
	}
	
	private void addTransformTrackerInfo(int left, int top, int width, int height, float angle) 
	{
		if(mContentView == null)
			return;
		
		HslSlideContentView.RotatedRectPainter rotatedRectPainter = mContentView.rotatedRectPainter;			
		Rect rect = new Rect(left, top, width + left, height + top);
		rotatedRectPainter.rects.add(rect);
		rotatedRectPainter.angles.add(angle);
	}
	
	private Rect getViewPortRect() {
		return getViewport();
	}
	
	private boolean isShowKeyboard() {
		return mHslApp != null && mHslApp.getKeyboardShowState();
	}
	
	/**
	 * Snapshots the current slide into the first page-move view before the page changes, and sets
	 * mIsMoveAnimation so touches are ignored until startMoveAnimation finishes.
	 */
	private void prepareMoveAnimation(boolean isStart) {
		if(mContentView == null)
			return;
		
		if(mPageMoveFirstView == null) {
			return;
		}
		
		mIsMoveAnimation = true;
		mPageMoveFirstView.fillBackground(getBackgroundColor());
		mContentView.drawSlideToBitmap(mPageMoveFirstView.getBitmap());
	}
	
	/**
	 * Runs after the page changed: snapshots the new slide into the second view, then slides the
	 * old snapshot out and the new one in over 250 ms. On the vertical axis a latched move slides
	 * the first view from 0 to -height and the second from +height to 0; for a height of 1000 that
	 * is 0 to -1000 and 1000 to 0. Horizontal moves use the width and are mirrored for
	 * right-to-left.
	 */
	private void startMoveAnimation() {
		if(mContentView == null)
			return;
		
		if(mPageMoveFirstView == null || mPageMoveSecondView == null)
			return;
	
		mPageMoveSecondView.fillBackground(getBackgroundColor());	// Fill
		mContentView.drawSlideToBitmap(mPageMoveSecondView.getBitmap()); // Draw
		
		boolean movePageLatched = mContentView.movePageLatched;
		// Horizontal moves run the other way in right-to-left layouts
		if(mIsRTL && mTouchDirection != 1)
			movePageLatched = !movePageLatched;
		mPageMoveFirstView.setVisibility(View.VISIBLE);
		mPageMoveSecondView.setVisibility(View.VISIBLE);
		
		int dx2 = 0, dy2 = 0;
		if(mTouchDirection == 1) {
			dx2 = 0;
			dy2 = (movePageLatched)?-mViewport.height():mViewport.height();
		}
		else {
			dx2 = (movePageLatched)?-mViewport.width():mViewport.width();
			dy2 = 0;
		}
		
		Animation firstAimation = new TranslateAnimation(0, dx2, 0, dy2);
		firstAimation.setDuration(250);
		firstAimation.setAnimationListener(new Animation.AnimationListener() {
 
			@Override
			public void onAnimationEnd(Animation animation) {
				
				if(mContentView == null)
					return;
				
				// When the slide-out ends, the content view leaves move-page mode and the offset
				// is re-read. Hiding the snapshots and clearing mIsMoveAnimation is posted to the
				// next frame, so the content view has drawn before it is revealed.
				mContentView.setMovePage(false, false);
				getSlideOffset(false);
				new Handler().post(new Runnable(){

					@Override
					public void run() {
						
						if(mPageMoveFirstView != null) {
							mPageMoveFirstView.setVisibility(View.GONE);
						}
						if(mPageMoveSecondView != null) {
							mPageMoveSecondView.setVisibility(View.GONE);
						}
						mIsMoveAnimation = false;
					}
					
				});

			}
 
			@Override
			public void onAnimationRepeat(Animation animation) { }
 
			@Override
			public void onAnimationStart(Animation animation) { }
	
		});
		
		int dx3 = 0, dy3 = 0;
		if(mTouchDirection == 1) {
			dx3 = 0;
			dy3 = (movePageLatched)?mViewport.height():-mViewport.height();
		}
		else {
			dx3 = (movePageLatched)?mViewport.width():-mViewport.width();
			dy3 = 0;
		}
		
		Animation secondAnimation = new TranslateAnimation(dx3, 0, dy3, 0);
		secondAnimation.setDuration(250);
		mPageMoveFirstView.startAnimation(firstAimation);
		mPageMoveSecondView.startAnimation(secondAnimation);	
	}
	
	public boolean hideSoftKeyboard() {
		if(mIsTextEditing) {
			mTextEditor.hideSoftKeyboard();
			return true;
		}
		return false;
	}
	
	// InputConnection implementations
	
	@Override
	public boolean beginBatchEdit() {
		
		if(mTextEditor == null)
			return false;
		
		if(mTextEditor.getVisibility() == View.VISIBLE) {
			return mTextEditor.beginBatchEdit();
		}
		
		return false;
	}
		
	@Override
	public boolean clearMetaKeyStates(int states) {
		
		if(mTextEditor == null)
			return false;
		
		if(mTextEditor.getVisibility() == View.VISIBLE)	
			return mTextEditor.clearMetaKeyStates(states);
		
		return false;
	}

	@Override
	public boolean commitCompletion(CompletionInfo text) {
		if(mTextEditor == null)
			return false;
		
		if(mTextEditor.getVisibility() == View.VISIBLE)	
			return mTextEditor.commitCompletion(text);
		
		return false;
	}

    /**
     * Forwards transition start and end to add or remove the preview view; a transition counts as
     * running while that view exists and reports playing.
     */
    final class PreviewTransitionListener implements HslApp.PreviewTransitionListener {
        private PreviewTransitionListener() {
        }

        @Override
        public final void startTransition(final int src, final int dst,
                                          final int effectID) {
            addHslSlidePreviewTransitionView(src, dst, effectID);
        }

        @Override
        public final boolean isTransitionRunning() {
            return mHslSlidePreviewTransitionView != null
                    && mHslSlidePreviewTransitionView.isTransitionPlaying();
        }

        @Override
        public final void onTransitionEnd() {
            removeHslSlidePreviewTransitionView();
        }
    }

    private ContextMenuListener mContextMenuListener;
    private boolean mIsResetCacheSurface = false;
    private boolean mIsNotInvalidateRect = false;
    private HoveringToolTipListener mHoveringToolTipListner;
    private TrackingToolTipListener mTrackingToolTipListner;
    private boolean mIsShowPageScaleToast = true;
    private boolean mIsResetLayoutToast = false;

    private Paint mToastPaint;
    private Paint mScaleToastPaint;

    private Toast mEditorViewToast;

    private Handler mHandler;

    private boolean mIsApplyFreeDraw = false;
    private HslPageEditorResizeView mResizeView;

    private boolean mIsLastActionByEditText = false;
    private TouchOverlay mRecognizeHandler;

    /**
     * Same forwarding as PreviewTransitionListener; initNativeView registers an instance for view
     * style 1.
     */
    final class PreviewTransitionHandler implements HslApp.PreviewTransitionListener {
        private PreviewTransitionHandler() {
        }

        @Override
        public final void startTransition(int workIndex, int offset, int sDir) {
            addHslSlidePreviewTransitionView(workIndex, offset, sDir);
        }

        @Override
        public final boolean isTransitionRunning() {
            if (mHslSlidePreviewTransitionView != null) {
                return mHslSlidePreviewTransitionView.isTransitionPlaying();
            }
            return false;
        }

        @Override
        public final void onTransitionEnd() {
            removeHslSlidePreviewTransitionView();
        }
    }

    /**
     * Releases everything this layout owns. The content view's caches, threads, handler and bitmap
     * are torn down, then the native adaptor is destroyed under the app lock. That must happen
     * before mHslApp is cleared, because it needs the app's native pointer. Afterwards mHandler
     * and the children are null, so the layout cannot be used again.
     */
    public void destroy() {
        if (mTouchDownEvent != null) {
            mTouchDownEvent.recycle();
            mTouchDownEvent = null;
        }
        if (mTouchMap != null) {
            mTouchMap.clear();
            mTouchMap = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mDragDropBitmap != null) {
            mDragDropBitmap.recycle();
            mDragDropBitmap = null;
        }
        if (mRecognizeHandler != null) {
            mRecognizeHandler = null;
        }
        if (mHslMediaScreen != null) {
            mHslMediaScreen.release();
            mHslMediaScreen = null;
        }
        if (mTextEditor != null) {
            mTextEditor.destroy();
            mTextEditor = null;
        }
        if (mCommentView != null) {
            mCommentView = null;
        }
        if (mPageMoveFirstView != null) {
            mPageMoveFirstView.reset();
            mPageMoveFirstView = null;
        }
        if (mPageMoveSecondView != null) {
            mPageMoveSecondView.reset();
            mPageMoveSecondView = null;
        }
        if (mContentView != null) {
            HslSlideContentView contentView = mContentView;
            contentView.pageLayout = null;
            if (contentView.pageCacheBitmap != null) {
                contentView.pageCacheBitmap = null;
            }
            contentView.pageCache.resetCache(true, false);
            contentView.pageCache = null;
            contentView.suspendThreads();
            if (contentView.messageHandler != null) {
                contentView.messageHandler.removeCallbacksAndMessages(null);
                contentView.messageHandler = null;
            }
            if (contentView.screenBitmap != null) {
                contentView.screenBitmap.recycle();
                contentView.screenBitmap = null;
            }
            contentView.scrollOffset.x = 0;
            contentView.scrollOffset.y = 0;
            mContentView = null;
        }
        if (mResizeView != null) {
            mResizeView = null;
        }
        mGestureDetector = null;
        mScaleDetector = null;
        mScaleListener = null;
        mScroller = null;
        mListener = null;
        if (mAdaptor != 0) {
            synchronized (HslApp.mLock) {
                nativeDestroyViewAdaptor(mHslApp.getNativePointer(), mAdaptor);
            }
            mAdaptor = 0;
        }
        if (mHslApp != null) {
            mHslApp = null;
        }
        if (mEditorViewToast != null) {
            mEditorViewToast.cancel();
            mEditorViewToast = null;
        }
    }

    /**
     * Also passes the app to the content view, comment view and text editor. It must be called
     * before initNativeView, which reads the app's native pointer.
     */
    public void setHslApp(HslApp hslApp) {
        mHslApp = hslApp;
        if (mContentView != null) {
            mContentView.setHslApp(hslApp);
        }
        if (mCommentView != null) {
            mCommentView.app = hslApp;
        }
        if (mTextEditor != null) {
            mTextEditor.setHslApp(mHslApp);
        }
    }

    /**
     * The adaptor and view style are set only on the first call. Every call re-registers the
     * preview transition handler for style 1, links the text editor's native side to the adaptor
     * and reapplies the scroll type, with style 8 forced to vertical.
     */
    public void initNativeView(int viewStyle) {
        if (mAdaptor == 0) {
            mAdaptor = nativeCreateViewAdaptor(mHslApp.getNativePointer(), viewStyle);
            mViewStyle = viewStyle;
        }
        if (mViewStyle == 1) {
            mHslApp.setPreviewTransitionListener(new PreviewTransitionHandler(), mViewStyle);
        }
        if (mTextEditor != null) {
            mTextEditor.initNativeView();
            nativeSetTextEditorAdaptor(mAdaptor, mTextEditor.getNativePointer());
        }
        if (mViewStyle == 8) {
            mTouchDirection = 1;
        }
        setPageScrollType();
    }

    /* CAUTION public method */

    public int getViewStyle() {
        return mViewStyle;
    }

    public void setListener(EditorListener listener) {
        mListener = listener;
    }

    public void setOnContextMenuListener(ContextMenuListener listener) {
        mContextMenuListener = listener;
    }

    public void setOnTrackingToolTipListner(TrackingToolTipListener listener) {
        mTrackingToolTipListner = listener;
    }

    public void setOnHoveringToolTipListner(HoveringToolTipListener listener) {
        mHoveringToolTipListner = listener;
    }

    /**
     * Skipped while the app is progressing; otherwise native shows the view and the scroll axis is
     * re-sent, both under the app lock.
     */
    public void updateLayout() {
        if (mHslApp.isProgressing()) {
            return;
        }
        synchronized (HslApp.mLock) {
            nativeShowView(mAdaptor);
            setPageScrollType();
        }
    }

    public void resetLayoutToast() {
        mIsResetLayoutToast = true;
    }

    public float getCmToRender() {
        return nativeCmToRender(mAdaptor, 1.0F);
    }

    public Point getSlideOffset(boolean isCache) {
        return nativeGetOffset(mAdaptor, isCache);
    }

    public Point getDefaultOffset(Int2 size, float scale) {
        return nativeGetDefaultOffset(mAdaptor, size, scale);
    }

    public Int2 getSlideSize() {
        Int2 size = new Int2();
        int[] pageSize = nativeGetPageSize(mAdaptor);
        size.x = pageSize[0];
        size.y = pageSize[1];
        return size;
    }

    /**
     * Posts message 6 to the content view's handler after removing a pending one.
     * clearRenderThread posts 7 without removing earlier ones.
     */
    public void suspendRenderThread() {
        if (mContentView == null) {
            return;
        }
        HslSlideContentView contentView = mContentView;
        contentView.messageHandler.removeMessages(6);
        Message msg = contentView.messageHandler.obtainMessage(6, null);
        contentView.messageHandler.sendMessage(msg);
    }

    public void resumeRenderThread() {
        if (mContentView == null) {
            return;
        }
        mContentView.resumeThreads();
    }

    public void clearRenderThread() {
        if (mContentView == null) {
            return;
        }
        HslSlideContentView contentView = mContentView;
        Message msg = contentView.messageHandler.obtainMessage(7, null);
        contentView.messageHandler.sendMessage(msg);
    }

    public int getTotalPageCount() {
        return mPageCount;
    }

    public int getWorkPageIndex() {
        return mWorkingPageIndex;
    }

    /**
     * Returns the field itself, so callers share it; getWorkPageSize returns a copy.
     */
    public Int2 getDefaultPageSize() {
        return mDefaultPageSize;
    }

    public Int2 getWorkPageSize() {
        return new Int2(mWorkPageSize.x, mWorkPageSize.y);
    }

    public boolean isHorizontalScrollMode() {
        return mTouchDirection == 2;
    }

    /**
     * Returns the live viewport Rect; changing it moves the scroll position without any
     * notification.
     */
    public Rect getViewport() {
        return mViewport;
    }

    public float getScale() {
        return mScale;
    }

    public float getScale(Int2 size) {
        synchronized (HslApp.mLock) {
            return nativeGetFitScaleAtSize(mAdaptor, size);
        }
    }

    public float getDefaultScale(Int2 size) {
        return nativeGetDefaultScale(mAdaptor, size);
    }

    public boolean isFitScale() {
        return nativeIsFitScale(mAdaptor);
    }

    public boolean isScaling() {
        return mIsScaling;
    }

    public boolean isScrollPage() {
        return mIsScrollPage;
    }

    public int getBackgroundColor() {
        return COLOR_BACKGROUND;
    }

    /**
     * Thumbnail resume goes through the listener's onDrawRequested and suspend through
     * notifyPageChanged.
     */
    public void resumeThreadThumbnailView() {
        if (mListener != null) {
            mListener.onDrawRequested();
        }
    }

    public void suspendThreadThumbnailView() {
        if (mListener != null) {
            mListener.notifyPageChanged();
        }
    }

    public void recycleSurface() {
        if (mContentView == null) {
            return;
        }
        HslSlideContentView contentView = mContentView;
        if (contentView.screenBitmap != null) {
            contentView.screenBitmap.recycle();
        }
    }

    public String getPageGUIDString(int pageOffset) {
        return nativeGetPageGUIDString(mAdaptor, pageOffset);
    }

    public Int2 getPageCacheSize(int offset) {
        synchronized (HslApp.mLock) {
            return nativeGetPageCacheSize(mAdaptor, offset);
        }
    }

    public PointF getPageCacheOffset(int offset) {
        synchronized (HslApp.mLock) {
            return nativeGetPageCacheOffset(mAdaptor, offset);
        }
    }

    public float getPageCacheZoom(int offset) {
        synchronized (HslApp.mLock) {
            return nativeGetPageCacheZoom(mAdaptor, offset);
        }
    }

    /**
     * During text editing the cache is drawn only once per showTextEditorView(true) call;
     * otherwise -1 means nothing was drawn. The abort flag is cleared after each native draw.
     */
    public int drawPageAtCache(Bitmap bitmap, int offset, Int2 rect, String guidString, boolean allFlag) {
        if (mIsTextEditing) {
            if (!mIsShowTextEditor) {
                return -1;
            }
            mIsShowTextEditor = false;
        }
        synchronized (HslApp.mLock) {
            int ret = nativeDrawPageAtCache(mAdaptor, bitmap, offset, rect, guidString, true);
            mHslApp.setRunningAbort(false);
            return ret;
        }
    }

    public int onDrawContent(Rect rect) {
        synchronized (HslApp.mLock) {
            int ret = nativeOnDraw(mAdaptor, mWorkingPageIndex, rect, mIsTextEditing);
            mHslApp.setRunningAbort(false);
            return ret;
        }
    }

    public boolean hasInvalidateRectMessage() {
        if (mHandler != null) {
            return mHandler.hasMessages(MESSAGE_INVALIDATE_RECT);
        }
        return false;
    }

    public int drawLivePreview(Bitmap bitmap) {
        synchronized (HslApp.mLock) {
            return nativeDrawLivePreview(mAdaptor, bitmap);
        }
    }

    public void createCacheSurface(final int width, final int height) {
        synchronized (HslApp.mLock) {
            nativeCreateCacheSurface(mAdaptor, width, height);
        }
    }

    public void resetCacheSurface() {
        nativeResetCacheSurface(mAdaptor);
    }

    public void clearCacheSurface() {
        nativeClearCacheSurface(mAdaptor, mIsTextEditing);
    }

    /**
     * maxX and maxY are the page offset relative to the viewport. The editor rect passed to native
     * has its left and top shifted back by them, while right and bottom use the unshifted editor
     * bounds. With the editor at x 100, width 200 and maxX 20, left is 80 and right 300.
     */
    public int drawPageOnBitmap(Bitmap bitmap, Point offset, int width, int offScreenOffset, boolean draw, boolean isEditing) {
        final int maxX = offset.x - mViewport.left;
        final int maxY = offset.y - mViewport.top;

        Rect textEditRect = new Rect(0, 0, 0, 0);
        if (mTextEditor != null) {
            final int wX = mTextEditor.mX;
            final int mY = mTextEditor.mY;
            textEditRect = new Rect(wX - maxX, mY - maxY, wX + mTextEditor.mWidth, mY + mTextEditor.mHeight);
        }

        boolean keyboardState = false;
        if (mIsTextEditing) {
            keyboardState = isShowKeyboard();
        }

        // setDrawEdit brackets the native draw, so the app knows an edit-view draw is in progress.
        if (mHslApp != null) {
            mHslApp.setDrawEdit(true);
        }

        int ret = -1;
        // The app lock is taken only when a table is selected; the other branch makes the same
        // native call without it.
        if (nativeIsTableSelected(mAdaptor)) {
            synchronized (HslApp.mLock) {
                ret = nativeDrawPageOnBitmap(mAdaptor, bitmap, offset, width, offScreenOffset, draw, mIsTextEditing, textEditRect, isEditing, keyboardState);
            }
        } else {
            ret = nativeDrawPageOnBitmap(mAdaptor, bitmap, offset, width, offScreenOffset, draw, mIsTextEditing, textEditRect, isEditing, keyboardState);
        }

        if (mHslApp != null) {
            mHslApp.setDrawEdit(false);
        }

        return ret;
    }

    public int onDrawPrepareTrackingShape(Point offset, int shape) {
        if (mHslApp != null) {
            mHslApp.setDrawEdit(true);
        }

        int ret = nativeDrawPrepareTrackingShape(mAdaptor, offset, shape);

        if (mHslApp != null) {
            mHslApp.setDrawEdit(false);
        }
        return ret;
    }

    public int drawTrackingOnBitmap(Bitmap bitmap, Point rotate, int shape) {
        if (mHslApp != null) {
            mHslApp.setDrawEdit(true);
        }

        int ret = nativeDrawTrackingOnBitmap(mAdaptor, bitmap, rotate, shape);

        if (mHslApp != null) {
            mHslApp.setDrawEdit(false);
        }

        return ret;
    }

    public boolean drawPageResizeBitmap() {
        if (mContentView == null) {
            return false;
        }
        HslSlideContentView contentView = mContentView;
        if (contentView.slideApp.isFileOpen() && contentView.slideApp.isInitFrame() && !contentView.slideApp.isProgressing()) {
            if (contentView.getWorkPagepanel() == null) {
                return false;
            }
            contentView.setScalePage(false);
            return contentView.pageCache.createScaledBitmap();
        }
        return false;
    }

    public boolean onDrawResizeAnimationCache(Canvas canvas, float alpha, Point offset) {
        if (mContentView == null) {
            return false;
        }
        HslSlideContentView contentView = mContentView;
        if (canvas == null) {
            return false;
        }
        return contentView.pageCache.drawScaledCache(canvas, alpha, offset);
    }

    public void setWorkPageIndex(int workIndex) {
        mWorkingPageIndex = workIndex;
    }

    public void drawOnSurface(Surface surface, int useAlpha, Point offScreenOffset, int width) {
        final int maxX = offScreenOffset.x - mViewport.left;
        final int maxY = offScreenOffset.y - mViewport.top;

        Rect textEditRect = new Rect(0, 0, 0, 0);
        if (mTextEditor != null) {
            final int wX = mTextEditor.mX;
            final int mY = mTextEditor.mY;
            textEditRect = new Rect(wX - maxX, mY - maxY, wX + mTextEditor.mWidth, mY + mTextEditor.mHeight);
        }

        boolean keyboardState = false;
        if (mIsTextEditing) {
            keyboardState = isShowKeyboard();
        }

        nativeDrawOnSurface(mAdaptor, surface, useAlpha, offScreenOffset, width, mIsTextEditing, textEditRect, false, keyboardState);
    }

    /**
     * The ratio is the inverse of the current zoom: at 200 percent native receives 0.5.
     */
    public void drawTextToScaleOnBitmap(Bitmap bitmap) {
        if (!mIsTextEditing) {
            return;
        }

        Point offset = getSlideOffset(true);

        Rect textEditRect = new Rect(0, 0, 0, 0);
        if (mTextEditor != null) {
            textEditRect = new Rect(mTextEditor.mX - offset.x, mTextEditor.mY - offset.y,
                    mTextEditor.mX + mTextEditor.mWidth, mTextEditor.mY + mTextEditor.mHeight);
        }

        float scale = 1 / (getScale() / 100);
        nativeDrawTextToScaleOnBitmap(mAdaptor, bitmap, scale, textEditRect);
    }

    private int mLastHoverIcon = 0;

    private int mEdgeEffectDirection = 0;

    private LayoutTransition mTransition;

    /**
     * Adds the page stride times the working index on the scroll axis to the page size. For
     * example, horizontal mode with stride 1000, page 2 and width 1000 gives x 3000.
     */
    public Int2 getWorkPageSizeAtOffset() {
        Int2 position = new Int2(mWorkPageSize.x, mWorkPageSize.y);
        if (isHorizontalScrollMode()) {
            position.x += mDefaultPageSize.x * mWorkingPageIndex;
        } else {
            position.y += mDefaultPageSize.y * mWorkingPageIndex;
        }
        return position;
    }

    /* CAUTION public method */

    public float getFitScale() {
        return mFitScale;
    }

    private native long nativeCreateViewAdaptor(long adaptor, int threadCount);

    private synchronized native void nativeDestroyViewAdaptor(long adaptor,
                                                              long viewAdaptor);

    @Override
    public void closeConnection() {
    }

    @Override
    public boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        return false;
    }

    @Override
    public boolean commitCorrection(CorrectionInfo correctionInfo) {
        if (mTextEditor == null) {
            return false;
        }
        if (mTextEditor.getVisibility() == View.VISIBLE) {
            return mTextEditor.commitCorrection(correctionInfo);
        }
        return false;
    }

    /**
     * With the editor hidden, a single character with a code above 0 asks native to start text
     * editing. If that made the editor visible, the same text is committed there; otherwise it is
     * dropped and false is returned. Longer text while the editor is hidden is ignored.
     */
    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {
        if (mTextEditor == null) {
            return false;
        }
        if (mTextEditor.getVisibility() == View.VISIBLE) {
            return mTextEditor.commitText(text, newCursorPosition);
        } else {
            // a single character typed while the editor is hidden starts native text editing
            if (text.length() == 1 && ((int) text.charAt(0)) > 0)
            {
                HslApp.FrameListener fl = mHslApp.getFrameListener();
                if (fl != null) {
                    fl.closePopup2();
                }
                boolean acted = false;
                synchronized (HslApp.mLock) {
                    mIsLastActionByEditText = true;
                    acted = nativeEditText(mAdaptor);
                }
                if(!acted){
                    mIsLastActionByEditText = false;
                }
                if (mTextEditor.getVisibility() == View.VISIBLE) {
                    return mTextEditor.commitText(text, newCursorPosition);
                }
            }
            return false;
        }
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        if (mTextEditor == null) {
            return false;
        }
        if (mTextEditor.getVisibility() == View.VISIBLE) {
            return mTextEditor.deleteSurroundingText(beforeLength, afterLength);
        }
        return false;
    }

    @Override
    public boolean deleteSurroundingTextInCodePoints(int beforeLength,
                                                     int afterLength) {
        return false;
    }

    @Override
    public boolean endBatchEdit() {
        if (mTextEditor == null) {
            return false;
        }
        if (mTextEditor.getVisibility() == View.VISIBLE) {
            return mTextEditor.endBatchEdit();
        }
        return false;
    }

    @Override
    public boolean finishComposingText() {
        if (mTextEditor == null) {
            return false;
        }
        if (mTextEditor.getVisibility() == View.VISIBLE) {
            return mTextEditor.finishComposingText();
        }
        return false;
    }

    @Override
    public int getCursorCapsMode(int reqModes) {
        if (mTextEditor == null) {
            return 0;
        }
        if (mTextEditor.getVisibility() == View.VISIBLE) {
            return mTextEditor.getCursorCapsMode(reqModes);
        }
        return 0;
    }

    @Override
    public ExtractedText getExtractedText(
            ExtractedTextRequest extractedTextRequest, int flags) {
        if (mTextEditor == null) {
            return null;
        }
        if (mTextEditor.getVisibility() == View.VISIBLE) {
            return mTextEditor.getExtractedText(extractedTextRequest, flags);
        }
        return null;
    }

    @Override
    public CharSequence getSelectedText(int flags) {
        if (mTextEditor == null) {
            return null;
        }
        if (mTextEditor.getVisibility() == View.VISIBLE) {
            return mTextEditor.getSelectedText(flags);
        }
        return null;
    }

    @Override
    public CharSequence getTextAfterCursor(int n, int flags) {
        if (mTextEditor == null) {
            return null;
        }
        if (mTextEditor.getVisibility() == View.VISIBLE) {
            return mTextEditor.getTextAfterCursor(n, flags);
        }
        return null;
    }

    @Override
    public CharSequence getTextBeforeCursor(int n, int flags) {
        if (mTextEditor == null) {
            return null;
        }
        if (mTextEditor.getVisibility() == View.VISIBLE) {
            return mTextEditor.getTextBeforeCursor(n, flags);
        }
        return null;
    }

    @Override
    public boolean performContextMenuAction(int id) {
        if (mTextEditor == null) {
            return false;
        }
        if (mTextEditor.getVisibility() == View.VISIBLE) {
            return mTextEditor.performContextMenuAction(id);
        }
        return false;
    }

    @Override
    public boolean performEditorAction(int editorAction) {
        if (mTextEditor == null) {
            return false;
        }
        if (mTextEditor.getVisibility() == View.VISIBLE) {
            return mTextEditor.performEditorAction(editorAction);
        }
        return false;
    }

    @Override
    public boolean performPrivateCommand(String action, Bundle data) {
        if (mTextEditor == null) {
            return false;
        }
        if (mTextEditor.getVisibility() == View.VISIBLE) {
            return mTextEditor.performPrivateCommand(action, data);
        }
        return false;
    }

    @Override
    public boolean reportFullscreenMode(boolean enabled) {
        if (mTextEditor == null) {
            return false;
        }
        if (mTextEditor.getVisibility() == View.VISIBLE) {
            return mTextEditor.reportFullscreenMode(enabled);
        }
        return false;
    }

    @Override
    public boolean requestCursorUpdates(int cursorUpdateMode) {
        if (mTextEditor == null) {
            return false;
        }
        if (mTextEditor.getVisibility() == View.VISIBLE) {
            return mTextEditor.requestCursorUpdates(cursorUpdateMode);
        }
        return false;
    }

    /**
     * With the editor hidden, key events from the input method go through the same path as
     * hardware keys.
     */
    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        if (mTextEditor == null) {
            return false;
        }
        if (mTextEditor.getVisibility() == View.VISIBLE) {
            return mTextEditor.sendKeyEvent(event);
        }
        return onKeyPreIme(event.getKeyCode(), event);
    }

    @Override
    public boolean setComposingRegion(int start, int end) {
        if (mTextEditor == null) {
            return false;
        }
        if (mTextEditor.getVisibility() == View.VISIBLE) {
            return mTextEditor.setComposingRegion(start, end);
        }
        return false;
    }

    /**
     * Mirrors commitText: a single composing character can start native text editing and is then
     * composed in the editor if it became visible.
     */
    @Override
    public boolean setComposingText(CharSequence text, int newCursorPosition) {
        if (mTextEditor == null) {
            return false;
        }
        if (mTextEditor.getVisibility() == View.VISIBLE) {
            return mTextEditor.setComposingText(text, newCursorPosition);
        } else {
            // a single character typed while the editor is hidden starts native text editing
            if (text.length() == 1 && ((int) text.charAt(0)) > 0)
            {
                HslApp.FrameListener fl = mHslApp.getFrameListener();
                if (fl != null) {
                    fl.closePopup2();
                }
                boolean acted = false;
                synchronized (HslApp.mLock) {
                    mIsLastActionByEditText = true;
                    acted = nativeEditText(mAdaptor);
                }
                if(!acted){
                    mIsLastActionByEditText = false;
                }
                if (mTextEditor.getVisibility() == View.VISIBLE) {
                    return mTextEditor.setComposingText(text, newCursorPosition);
                }
            }
            return false;
        }
    }

    @Override
    public boolean setSelection(int start, int end) {
        if (mTextEditor == null) {
            return false;
        }
        if (mTextEditor.getVisibility() == View.VISIBLE) {
            return mTextEditor.setSelection(start, end);
        }
        return false;
    }

    public void onMenuPressed() {
        if (mTextEditor == null) {
            return;
        }
        if (mTextEditor.getVisibility() == View.VISIBLE) {
            mTextEditor.onMenuPressed();
        }
    }

    public void setPopupTextContextMenu(boolean isPopup) {
        if (mTextEditor == null) {
            return;
        }
        mTextEditor.setPopupTextContextMenu(isPopup);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        outAttrs.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;

        //no fullscreen or extracted-text UI, disable emoticon input
        outAttrs.imeOptions = EditorInfo.IME_ACTION_NONE
                | EditorInfo.IME_FLAG_NO_FULLSCREEN
                | EditorInfo.IME_FLAG_NO_EXTRACT_UI;
        outAttrs.privateImeOptions = "disableEmoticonInput=true";

        return this;
    }

    /**
     * Bridges the media screen to the editor. playShape selects the shape natively with
     * mMediaClick set, so the selection change does not rebuild the media screen. Playback end is
     * handled as a back press, and canPlay always answers false.
     */
    final class MediaListener implements HslMediaScreen.ScreenListener {
        private MediaListener() {
        }

        @Override
        public final void playShape(int shapeID) {
            synchronized (HslApp.mLock) {
                mMediaClick = true;
                nativeSetSelectStateEditor(mAdaptor);
                mMediaClick = false;
            }
        }

        @Override
        public final void onPlaybackStart() {
            if (mHslApp != null) {
                mHslApp.requestAudioFocus();
            }
        }

        @Override
        public final void onPlaybackEnd() {
            if (mHslApp != null) {
                mHslApp.onBackPressed();
            }
        }

        @Override
        public final void onMediaCompleted() {
        }

        @Override
        public final boolean onKeyEvent(int keyCode, KeyEvent event) {
            return onKeyDown(keyCode, event);
        }

        @Override
        public final Rect getVisibleBounds() {
            return new Rect(mViewport);
        }

        @Override
        public final void onPageLoaded() {
            HslPageEditorViewLayout.this.requestFocus();
        }

        @Override
        public final boolean canPlay() {
            return false;
        }
    }

    /**
     * Accessibility clicks are refused; every other action goes to the default handling.
     */
    @Override
    public boolean performAccessibilityAction(int action, Bundle arguments) {
        switch (action) {
            case AccessibilityNodeInfo.ACTION_CLICK:
                return false;
            default:
                return super.performAccessibilityAction(action, arguments);
        }
    }

	public interface ScaledPageListener {
		void onScaledPage(int pageIndex, Point point, Point offset, Rect rect,
				RectF bounds, float scale);
	}

	public interface DragTrackingListener {
		void onStart();

		void onTrack(int index, float x, float y, int state, boolean show,
				boolean update);

		void onEnd();
	}

    /**
     * Host callbacks. Several are called for purposes other than their names: onDrawRequested
     * resumes thumbnails, notifyPageChanged suspends them, updateRuler reports through
     * onOffsetChanged(style, zoom), invalidateRuler through onPageSelected, setUserTabType through
     * onPageChanged and setIndentPos through onCaretPositioned.
     */
    public interface EditorListener {

        public void onPageChanged(int page_num);

        public void onPageSelected(int page_num);

        public void onScrollTo(int x, int y);

        boolean isEditingEnabled();

        public void onZoomChanged(float ratio);

        public void onOffsetChanged(int x, int y);

        public Rect getPageRect(int pno);

        public void onCaretPositioned(int flag, int left, boolean focus);

        public void onDragStart();

        public void onAnimationStart2();

        public void onCaretUpdated();

        public void hideSelection();

        public void onScaleChanged(float scale);

        public void onClear();

        public void onEnabledChanged(boolean enabled);

        public void onFocusChanged2(boolean focus);

        public void onConfigurationDone();

        public void onLayoutChanged(boolean focus, int left, int top,
                                    int right, int bottom);

        public void onEditModeChanged(boolean isEdit);

        public void clearSelection();

        Rect getVisibleRect();

        public void onDrawRequested();

        public void onDetach();

        public void onRectChanged(int left, int top, int right, int bottom);

        public void onMatrixChanged(Matrix offset, Matrix scale);

        public void notifyPageChanged();
    }

	public interface RecognizeHandlerFactory {
		TouchOverlay createRecognizeHandler();
	}

	public interface ContextMenuListener {

        public void hideContextMenu();
        public void onGestureUpdate(int aAction, float aPosX, float aPosY, int aObjectCount, boolean aIsSelectedObject, boolean aIsItemSelected);

        public void onContextMenuCancel();
	}

    public void resetStateEditor() {
        synchronized (HslApp.mLock) {
            HslPageEditorViewLayout.nativeResetStateEditor(this.mAdaptor);
        }
    }

    public void resetShapeCache() {
        synchronized (HslApp.mLock) {
            HslPageEditorViewLayout.nativeResetShapeCache(this.mAdaptor);
        }
    }

    public void notifyResetPage() {
        if (this.mListener != null) {
            this.mListener.onAnimationStart2();
        }
    }

    public void notifyUpdateDraw() {
        if (this.mListener != null) {
            this.mListener.onDetach();
        }
    }

    public void endMultiSelectionMode() {
        synchronized (HslApp.mLock) {
            this.mHslApp.endMultiSelectionMode();
        }
    }

    public void updateView(int aAction) {
        this.mHslApp.updateView(aAction);
    }

    public void setEditViewVisibilty(int aVisibilty) {
        if (this.mContentView != null) {
            this.mContentView.setVisibility(aVisibilty);
        }
    }

    /**
     * Horizontal scrolling sends 0 to native and vertical sends 1.
     */
    private void setPageScrollType() {
        if (this.isHorizontalScrollMode()) {
            HslPageEditorViewLayout.nativeSetPageScrollType(this.mAdaptor, 0);
        } else {
            HslPageEditorViewLayout.nativeSetPageScrollType(this.mAdaptor, 1);
        }
    }

    private boolean isSelectMediaShape() {
        return HslPageEditorViewLayout.nativeIsSelectMediaShape(this.mAdaptor);
    }

    private boolean isVideoShape() {
        return HslPageEditorViewLayout.nativeIsVideo(this.mAdaptor);
    }

    public boolean pauseMedia() {
        if (this.mHslMediaScreen != null && this.mHslMediaScreen.isMediaPlaying()) {
            this.mHslMediaScreen.pauseAll();
            return true;
        }
        return false;
    }

    /**
     * Saves the native scale, then reapplies mScale, both under the app lock.
     */
    public void saveScale() {
        synchronized (HslApp.mLock) {
            HslPageEditorViewLayout.nativeSaveScale(this.mAdaptor);
            HslPageEditorViewLayout.nativeSetScale(this.mAdaptor, this.mScale, false, false);
        }
    }

    /**
     * mIsStartRestoreScale is raised only around nativeRestoreScale. If a page-size callback in
     * that window reports a change of more than one percentage point, mIsResetCacheSurface is set
     * and the page is re-rendered here. The comment popup is then repositioned without fading.
     */
    public void restoreScale() {
        this.mIsStartRestoreScale = true;
        this.mIsResetCacheSurface = false;
        synchronized (HslApp.mLock) {
            HslPageEditorViewLayout.nativeRestoreScale(this.mAdaptor);
        }
        this.mIsStartRestoreScale = false;
        if (this.mIsResetCacheSurface && this.mContentView != null) {
            this.mContentView.updatePage(false, false);
        }
        this.updateCommentView(false);
    }

    public void onNotifyShowKeyboard() {
        this.mStartAnimation = false;
    }

    /**
     * These three assume a context-menu listener was set; they do not check it for null.
     */
    public void onPopupContextMenu(int aAction, float aPosX, float aPosY, int aObejctCount, boolean aIsSelectedObject, boolean aIsItemSelected) {
        this.mContextMenuListener.onGestureUpdate(aAction, aPosX, aPosY, aObejctCount, aIsSelectedObject, aIsItemSelected);
    }

    public void onClearContextMenu() {
        this.mContextMenuListener.hideContextMenu();
    }

    public void onResetContextMenu() {
        this.mContextMenuListener.onContextMenuCancel();
    }

    public boolean isTextEditing() {
        return this.mIsTextEditing;
    }

    public void onDidLayout() {
        if (this.mContentView == null) {
            return;
        }
        this.mContentView.postInvalidate();
    }

    /**
     * Freezes rendering (threads, thumbnails, abort flag), clears media and comments, then
     * prepares the resize view's interpolation. scaleRate is target scale minus current scale,
     * anchor is the size delta and dragFactor is the offset delta. For example, a current scale of
     * 100 with fit scale 80 at the target gives a scaleRate of -20, and a source of 1000x800 with
     * a target of 1200x800 gives an anchor of (200, 0). mResizeView exists only in edit mode.
     */
    public void startResizeAnimation(Int2 aSrcSize, Int2 aTgtSize) {
        if (this.mContentView == null) {
            return;
        }
        this.mHandler.removeMessages(MESSAGE_END_STOP_RESIZE_ANIMATION);
        this.mContentView.suspendThreads();
        this.suspendThreadThumbnailView();
        this.mHslApp.setRunningAbort(true);
        this.mStartAnimation = true;
        this.resetMediaScreen();
        this.closeCommentView();
        // Animate from the current scale and slide offset toward those of the target size
        HslPageEditorResizeView tResizeView = this.mResizeView;
        tResizeView.scale = tResizeView.pageLayout.getScale();
        tResizeView.baseScale = tResizeView.scale;
        if (tResizeView.pageLayout.isFitScale()) {
            tResizeView.defaultScale = tResizeView.pageLayout.getScale(aTgtSize);
        } else {
            tResizeView.defaultScale = tResizeView.baseScale;
        }
        tResizeView.scaleRate = tResizeView.defaultScale - tResizeView.baseScale;
        tResizeView.offset.x = 0;
        tResizeView.offset.y = 0;
        tResizeView.anchor.x = aTgtSize.x - aSrcSize.x;
        tResizeView.anchor.y = aTgtSize.y - aSrcSize.y;
        tResizeView.startPoint = tResizeView.pageLayout.getSlideOffset(true);
        tResizeView.targetPoint = tResizeView.pageLayout.getPageOffset(aTgtSize, tResizeView.defaultScale);
        tResizeView.dragFactor.x = tResizeView.targetPoint.x - tResizeView.startPoint.x;
        tResizeView.dragFactor.y = tResizeView.targetPoint.y - tResizeView.startPoint.y;
        // The scaled bitmap is captured before the resize view becomes visible, so its first frame
        // shows the current page.
        tResizeView.pageLayout.drawPageResizeBitmap();
        tResizeView.active = true;
        tResizeView.updateResizeDrag(new PointF(0.0f, 0.0f));
        this.mResizeView.setVisibility(View.VISIBLE);
        if (this.mIsTextEditing) {
            this.mTextEditor.showCaret(false, 0, 0, 0, 0, 0);
        }
        this.hideTextHandlerTemporarily();
        // The content view is hidden on the next frame, after the resize view has been made
        // visible, so there is no blank frame.
        new Handler().post(new Runnable(){

            @Override
            public void run() {
                if (HslPageEditorViewLayout.this.mContentView == null) {
                    return;
                }
                HslPageEditorViewLayout.this.mContentView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Schedules the end of the animation state 1500 ms later. On the next frame it resumes
     * rendering. If the content view was hidden by startResizeAnimation, it resizes the native
     * view with rect invalidation suppressed, swaps the content view back in for the resize view,
     * restores the text editor and rebuilds the media screen.
     */
    public void stopResizeAnimation() {
        this.mHandler.removeMessages(MESSAGE_END_STOP_RESIZE_ANIMATION);
        this.mHandler.sendEmptyMessageDelayed(MESSAGE_END_STOP_RESIZE_ANIMATION, 1500);
        new Handler().post(new Runnable(){

            @Override
            public void run() {
                if (HslPageEditorViewLayout.this.mContentView == null) {
                    return;
                }
                HslPageEditorViewLayout.this.mHslApp.setRunningAbort(false);
                HslPageEditorViewLayout.this.mContentView.resumeThreads();
                HslPageEditorViewLayout.this.resumeThreadThumbnailView();
                if (HslPageEditorViewLayout.this.mContentView.getVisibility() != 0) {
                    HslPageEditorViewLayout.this.mIsNotInvalidateRect = true;
                    synchronized (HslApp.mLock) {
                        HslPageEditorViewLayout.nativeResetViewSize(HslPageEditorViewLayout.this.mAdaptor);
                    }
                    HslPageEditorViewLayout.this.mIsNotInvalidateRect = false;
                    HslPageEditorViewLayout.this.mContentView.setVisibility(View.VISIBLE);
                    HslPageEditorViewLayout.this.mResizeView.setVisibility(View.GONE);
                    HslPageEditorViewLayout.this.mResizeView.active = false;
                    if (HslPageEditorViewLayout.this.mIsTextEditing) {
                        HslPageEditorViewLayout.this.drawText(false);
                        HslPageEditorViewLayout.this.showTextHandler();
                        HslPageEditorViewLayout.this.setFocusTextEditor();
                    }
                    HslPageEditorViewLayout.this.initMediaScreen(HslPageEditorViewLayout.this.mWorkingPageIndex);
                }
            }
        });
    }

    public void moveOffsetResizeAnimation(PointF aOffset) {
        this.mResizeView.updateResizeDrag(aOffset);
    }

    public boolean isStartAnimation() {
        return this.mStartAnimation;
    }

    public boolean isConfigurationChanged() {
        return this.mConfigurationChanged;
    }

    /**
     * The ratio is the requested scale over the current zoom: asking for 150 at 100 percent sends
     * 1.5.
     */
    public void drawTextToScaleOnBitmap(Bitmap aBitmap, Point aOffset, float aScale) {
        if (!this.mIsTextEditing) {
            return;
        }
        Point tViewSlideOffset = this.getSlideOffset(true);
        Rect tRcTextEditor = new Rect(0, 0, 0, 0);
        if (this.mTextEditor != null) {
            tRcTextEditor.left = this.mTextEditor.mX - tViewSlideOffset.x;
            tRcTextEditor.top = this.mTextEditor.mY - tViewSlideOffset.y;
            tRcTextEditor.right = this.mTextEditor.mX + this.mTextEditor.mWidth;
            tRcTextEditor.bottom = this.mTextEditor.mY + this.mTextEditor.mHeight;
        }
        float tDocPageScale = aScale / this.getScale();
        HslPageEditorViewLayout.nativeDrawTextToScaleOnBitmap(this.mAdaptor, aBitmap, tDocPageScale, tRcTextEditor);
    }

    public void drawToScaleOnBitmap(Bitmap aBitmap, float aScale, Point aOffset, Point aDocPageOffset) {
        int tDeltaX = aDocPageOffset.x - this.mViewport.left;
        int tDeltaY = aDocPageOffset.y - this.mViewport.top;
        Rect tRcTextEditor = new Rect(0, 0, 0, 0);
        if (this.mTextEditor != null) {
            tRcTextEditor.left = this.mTextEditor.mX - tDeltaX;
            tRcTextEditor.top = this.mTextEditor.mY - tDeltaY;
            tRcTextEditor.right = this.mTextEditor.mX + this.mTextEditor.mWidth;
            tRcTextEditor.bottom = this.mTextEditor.mY + this.mTextEditor.mHeight;
        }
        HslPageEditorViewLayout.nativeDrawToScaleOnBitmap(this.mAdaptor, aBitmap, aScale, aOffset, aDocPageOffset, this.mIsTextEditing, tRcTextEditor);
    }

    public void drawToScaleOnSurface(Surface aSurface, float aDocLayoutScale, Point aVisiblePageRect, Point aPageOffset) {
        int tDeltaX = aPageOffset.x - this.mViewport.left;
        int tDeltaY = aPageOffset.y - this.mViewport.top;
        Rect tRcTextEditor = new Rect(0, 0, 0, 0);
        if (this.mTextEditor != null) {
            tRcTextEditor.left = this.mTextEditor.mX - tDeltaX;
            tRcTextEditor.top = this.mTextEditor.mY - tDeltaY;
            tRcTextEditor.right = this.mTextEditor.mX + this.mTextEditor.mWidth;
            tRcTextEditor.bottom = this.mTextEditor.mY + this.mTextEditor.mHeight;
        }
        HslPageEditorViewLayout.nativeDrawToScaleOnSurface(this.mAdaptor, aSurface, aDocLayoutScale, aVisiblePageRect, aPageOffset, this.mIsTextEditing, tRcTextEditor);
    }

    public Point getPageOffset(Int2 aSize, float aScale) {
        return HslPageEditorViewLayout.nativeGetPageOffset(this.mAdaptor, aSize, aScale);
    }

    public Point getScrollPos(Int2 aSize, float aScale) {
        synchronized (HslApp.mLock) {
            return (Point) HslPageEditorViewLayout.nativeGetScrollPos(this.mAdaptor, aSize, aScale);
        }
    }

    public void requestFocusTextEditor() {
        if (this.mIsTextEditing) {
            this.mTextEditor.requestFocus();
        }
    }

    /**
     * Leaves text editing first, even when the target is -1, which then does nothing else. Pending
     * free drawing is applied with mIsApplyFreeDraw set, so invalidateRect ignores its repaints.
     * With the scroll flag the old page is snapshotted for the move animation, forward when the
     * target index is higher. Media and comments are cleared, style 3 gets a slide note, and
     * mIsChangePage holds back updateViewUI during the app's change.
     */
    public void changePage(int aTargetPage, boolean aResetFlag, boolean aScrollFlag) {
        if (this.mIsTextEditing && this.mHslApp != null) {
            this.mHslApp.exitTextEdit();
        }
        if (aTargetPage == -1) {
            return;
        }
        if (this.getFreeDrawMode() != 0 && this.mHslApp != null) {
            this.mIsApplyFreeDraw = true;
            this.mHslApp.applyFreeDraw();
            this.mIsApplyFreeDraw = false;
        }
        int tPreWorkingPageIndex = this.mWorkingPageIndex;
        this.mWorkingPageIndex = aTargetPage;
        if (aScrollFlag) {
            this.suspendThreadThumbnailView();
            boolean tIsForward = true;
            if (tPreWorkingPageIndex > this.mWorkingPageIndex) {
                tIsForward = false;
            }
            this.prepareMoveAnimation(tIsForward);
            if (this.mContentView != null) {
                this.mContentView.setMovePage(true, tIsForward);
            }
        }
        this.mIsChangePageAutoScroll = aScrollFlag;
        this.resetMediaScreen();
        if (this.mCommentView != null) {
            this.hideCommentView();
        }
        this.insertSlideNote(this.mWorkingPageIndex);
        if (this.mViewStyle == 4) {
            String tGuid = this.getPageGUIDString(this.mWorkingPageIndex);
            if (tGuid == null || tGuid.isEmpty()) {
                this.getPageCacheZoom(this.mWorkingPageIndex);
            }
        }
        this.mIsChangePage = true;
        this.mHslApp.changePage(aTargetPage, aResetFlag, false, aScrollFlag);
        this.mIsChangePage = false;
    }

    /**
     * Stays within 0 to mPageCount - 1. For example, forward from index 4 of 5 returns false
     * without changing anything.
     */
    public boolean changePage(boolean aForward) {
        boolean tDoChangePage = false;
        if (aForward) {
            if (this.mWorkingPageIndex < this.mPageCount - 1) {
                this.changePage(this.mWorkingPageIndex + 1, true, false);
                return true;
            }
        } else {
            if (this.mWorkingPageIndex > 0) {
                this.changePage(this.mWorkingPageIndex - 1, true, false);
                return true;
            }
        }
        return tDoChangePage;
    }

    public boolean canChangePage(boolean forward) {
        if (forward) {
            return mWorkingPageIndex < mPageCount - 1;
        }
        return mWorkingPageIndex > 0;
    }

    /**
     * Inside the visible text editor's rect the click is forwarded to the editor in window
     * coordinates. Elsewhere native receives a down with button state 1 and, for pointer 0, a
     * right-button down and up at the same point. Returns false only when free-draw mode 1 is
     * active.
     */
    public boolean onRButtonDown(int aPointerIndex, float aPosX, float aPosY) {
        if (!this.isAvailableEditFreeDraw()) {
            return false;
        }
        if (this.mIsTextEditing) {
            Rect tRcEditor = new Rect();
            tRcEditor.set(this.mTextEditor.mX, this.mTextEditor.mY, this.mTextEditor.mX + this.mTextEditor.mWidth, this.mTextEditor.mY + this.mTextEditor.mHeight);
            if (tRcEditor.contains((int)aPosX, (int)aPosY)) {
                int[] tParntPosition = new int[]{0, 0};
                this.getLocationInWindow(tParntPosition);
                this.mTextEditor.onRButtonDown(aPointerIndex, (int)aPosX + tParntPosition[0], (int)aPosY + tParntPosition[1]);
                return true;
            }
        }
        synchronized (HslApp.mLock) {
            HslPageEditorViewLayout.nativeOnTouchDown(this.mAdaptor, aPointerIndex, aPosX, aPosY, 1);
            if (aPointerIndex == 0) {
                Point tPointPixel = new Point((int)aPosX, (int)aPosY);
                HslPageEditorViewLayout.nativeOnRButtonDown(this.mAdaptor, tPointPixel);
                HslPageEditorViewLayout.nativeOnRButtonUp(this.mAdaptor, tPointPixel);
            }
        }
        return true;
    }

    public void onCaretMoved() {
        if (this.mListener != null) {
            this.mListener.onCaretUpdated();
        }
    }

    /**
     * An open comment popup swallows the wheel. Meta bit 4096 zooms (native function 8) and meta
     * bit 1 scrolls horizontally. Text editing gets the event first. A plain wheel scrolls 30 px
     * per notch, upward for positive values, and changes page once the step would go at least 30
     * px past the page bound.
     */
    public boolean onMouseScroll(MotionEvent ev) {
        if (this.mCommentView != null && this.mCommentView.visibility == 0) {
            return true;
        }
        float tWheel = ev.getAxisValue(9);
        int metaState = ev.getMetaState();
        int tFunc = 0;
        boolean tIsZooming = false;
        if ((metaState & 4096) == 4096) {
            tFunc = 8;
            tIsZooming = true;
        }
        boolean tIsPageScroll = (metaState & 1) == 1;
        int tPointerIndex = this.getActionIndex(ev);
        Point tPointPixel = new Point((int)ev.getX(tPointerIndex), (int)ev.getY(tPointerIndex));
        if (this.mIsTextEditing) {
            synchronized (HslApp.mLock) {
                if (HslPageEditorViewLayout.nativeOnMouseWheel(this.mAdaptor, tPointPixel, tFunc, tWheel)) {
                    return true;
                }
            }
        }
        if (tIsZooming) {
            boolean tRet;
            synchronized (HslApp.mLock) {
                tRet = HslPageEditorViewLayout.nativeOnMouseWheel(this.mAdaptor, tPointPixel, tFunc, tWheel);
            }
            if (!this.isAvailableEditFreeDraw()) {
                this.mHslApp.updateView(6);
            }
            if (tRet && this.mContentView != null) {
                this.mContentView.updatePage(false, false);
            }
        } else {
            int tNum = 1;
            int tDelta = 30;
            if (tWheel > 0.0f) {
                tNum = -1;
            }
            tDelta *= tNum;
            // The horizontal-scroll modifier scrolls the page sideways by the same 30 px step
            // without changing pages.
            if (tIsPageScroll) {
                this.doScrollPage(tDelta, 0.0f);
            } else {
                // checkRect's right and bottom become the largest viewport left and top that keep
                // the view inside the page, clamped at 0.
                Rect checkRect = this.getPageBound();
                checkRect.right = Math.max(checkRect.right - this.getWidth(), 0);
                checkRect.bottom = Math.max(checkRect.bottom - this.getHeight(), 0);
                int newLeft = this.mViewport.left + tDelta;
                int newTop = this.mViewport.top + tDelta;
                if (this.isHorizontalScrollMode()) {
                    if (newLeft < checkRect.left && checkRect.left - newLeft >= 30) {
                        if (this.changePage(false)) {
                            this.doScroll(mDefaultPageSize.x* mWorkingPageIndex + mWorkPageSize.x- this.getViewSize(true)- this.mViewport.left, 0.0f, true);
                        }
                    } else if (newLeft > checkRect.right && newLeft - checkRect.right >= 30) {
                        if (this.changePage(true)) {
                            this.doScroll(mDefaultPageSize.x* mWorkingPageIndex - this.mViewport.left, 0.0f, true);
                        }
                    } else {
                        this.doScrollPage(tDelta, 0.0f);
                    }
                } else if (newTop < checkRect.top && checkRect.top - newTop >= 30) {
                    // For example, with a stride of 1000, a page height of 1000, a view height of
                    // 600 and the viewport top at 1000 on page 1, a wheel-up gives newTop 970,
                    // exactly 30 above the bound. The page changes to 0 and the scroll lands at 0
                    // + 1000 - 600 = 400, showing the bottom of the previous page.
                    if (this.changePage(false)) {
                        this.doScroll(0.0f, mDefaultPageSize.y* mWorkingPageIndex + mWorkPageSize.y- this.getViewSize(false)- this.mViewport.top, true);
                    }
                } else if (newTop > checkRect.bottom && newTop - checkRect.bottom >= 30) {
                    if (this.changePage(true)) {
                        this.doScroll(0.0f, mDefaultPageSize.y* mWorkingPageIndex - this.mViewport.top, true);
                    }
                } else {
                    this.doScrollPage(0.0f, tDelta);
                }
            }
            // Every wheel scroll or page change reselects media and refreshes the content view,
            // whether or not it moved.
            this.selectMediaShape();
            if (this.mContentView != null) {
                this.mContentView.requestUpdate(1, 0);
            }
        }
        return true;
    }

    /**
     * Returns true in all cases. Hover is ignored while progressing, with a comment open, or while
     * rendering. Inside the text editor's on-screen rect the editor gets the hover first, and
     * native receives it when the editor did not update.
     */
    public boolean onMouseHoverMove(MotionEvent ev, float posX, float posY) {
        if (this.mHslApp == null) {
            return true;
        }
        if (this.mHslApp.isProgressing()) {
            return true;
        }
        if (this.mCommentView != null && this.mCommentView.visibility == 0) {
            return true;
        }
        if (this.mHslApp.isRunRenderThread()) {
            return true;
        }
        boolean tIsUpdate = false;
        if (this.mIsTextEditing) {
            int[] tParntPosition = new int[]{0, 0};
            this.mTextEditor.getLocationOnScreen(tParntPosition);
            Rect tRcEditor = new Rect();
            tRcEditor.left = tParntPosition[0];
            tRcEditor.top = tParntPosition[1];
            tRcEditor.right = tRcEditor.left + this.mTextEditor.getWidth();
            tRcEditor.bottom = tRcEditor.top + this.mTextEditor.getHeight();
            if (tRcEditor.contains((int)posX, (int)posY)) {
                tIsUpdate = this.mTextEditor.onMouseHoverMove(ev, posX, posY);
            }
        }
        if (!tIsUpdate) {
            synchronized (HslApp.mLock) {
                HslPageEditorViewLayout.nativeOnHoverEvent(this.mAdaptor, posX, posY, ev.getButtonState());
            }
        }
        return true;
    }

    /**
     * Moves the viewport by whole pixels; fractional offsets are truncated, so 0.6 does nothing.
     * It refuses during a shape drag unless an intersect selection started. Without the update
     * flag, an open text editor is moved by the opposite offset. The listener receives the
     * position relative to the working page's start: horizontal page 2 with stride 1000 and
     * viewport left 2150 reports (150, 0).
     */
    public boolean doScroll(float aOffsetX, float aOffsetY, boolean aUpdateFlag) {
        if (this.mDragStarted && !this.mIntersectSelectStart) {
            return false;
        }
        int tOriginViewportX = this.mViewport.left;
        int tOriginViewportY = this.mViewport.top;
        int tNewViewportX = tOriginViewportX + (int)aOffsetX;
        int tNewViewportY = tOriginViewportY + (int)aOffsetY;
        if (tNewViewportX == tOriginViewportX && tNewViewportY == tOriginViewportY) {
            return false;
        }
        if (this.mIsTextEditing && !aUpdateFlag) {
            AbsoluteLayout.LayoutParams tLp = new AbsoluteLayout.LayoutParams(-2, -2, this.mTextEditor.mX - (int)aOffsetX, this.mTextEditor.mY - (int)aOffsetY);
            this.mTextEditor.resize(tLp.x, tLp.y, this.mTextEditor.mWidth, this.mTextEditor.mHeight);
            tLp.width = this.mTextEditor.mWidth;
            tLp.height = this.mTextEditor.mHeight;
            this.mTextEditor.setLayoutParams(tLp);
        }
        if (this.mIsTextEditing) {
            this.mTextEditor.scrollHandler(-((int)aOffsetX), (int)aOffsetY);
        }
        this.mViewport.offsetTo(tNewViewportX, tNewViewportY);
        if (this.mContentView != null) {
            HslSlideContentView tContentView = this.mContentView;
            if (!tContentView.pageLayout.isScaling()) {
                tContentView.postInvalidate();
            }
        }
        // getPageScrollOffset is the working page's start, so listeners see coordinates within the
        // page.
        Int2 tOffset = this.getPageScrollOffset();
        int tViewportX = this.mViewport.left - tOffset.x;
        int tViewportY = this.mViewport.top - tOffset.y;
        if (this.mListener != null) {
            this.mListener.onScrollTo(tViewportX, tViewportY);
        }
        super.postInvalidate();
        if (!this.isScaling() && aUpdateFlag) {
            super.postInvalidate();
        }
        // Every successful scroll asks the handler to wake the scrollbars and repaint.
        this.mHandler.sendEmptyMessage(MESSAGE_UPDATE_SCROLLBAR);
        return true;
    }

    public void unSelectAll() {
        synchronized (HslApp.mLock) {
            HslPageEditorViewLayout.nativeUnSelectAll(this.mAdaptor);
        }
    }

	public interface HoveringToolTipListener {
		public void onHoverToolTip(Point point, Point mouseLocation, Rect pageRect, RectF tableSelectRect, float fZoom);
	}

	public interface TrackingToolTipListener {

        public void onDrawToScale(int mTrackingShapeId, Point mDevPt,
                                  Point mPoint, Rect mRect, RectF mPageRect, float mWorkingScale);
	}

	/**
	 * Static factory; it must be set before an edit-mode layout is constructed, or that layout has
	 * no recognizer overlay.
	 */
	public static RecognizeHandlerFactory mRecognizeHandlerConstructor = null;

	public static void setRecognizeHandlerConstructor(RecognizeHandlerFactory factory) {
		mRecognizeHandlerConstructor = factory;
	}
    private HslApp mHslApp;

    final class ContextMenuInfo {

        boolean changed;
        boolean enabled;
        int left;
        int top;
        int right;
        int bottom;

        public ContextMenuInfo(int left, int top, int right, int bottom,
                               boolean changed, boolean enabled) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
            this.changed = changed;
            this.enabled = enabled;
        }
    }

	/**
	 * Translates detector callbacks. A scroll with the primary button down on both events, outside
	 * read-only mode, continues a native mouse drag (phase 1); any other scroll moves the page. A
	 * fling changes page unless it came from the primary button in edit mode. A double tap is
	 * ignored while the page renders, and a confirmed single tap hides the keyboard when not
	 * editing.
	 */
	final class PageGestureListener extends
			GestureDetector.SimpleOnGestureListener {
		HslPageEditorViewLayout layout;

		PageGestureListener(HslPageEditorViewLayout view) {
			layout = view;
		}

		@Override
		public final boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			boolean res = false;

			if (!isReadOnlyMode() && e1 != null
					&& e1.getButtonState() == MotionEvent.BUTTON_PRIMARY
					&& e2 != null
					&& e2.getButtonState() == MotionEvent.BUTTON_PRIMARY) {
				int actionIndex = getActionIndex(e2);
				float x = e2.getX(actionIndex);
				float y = e2.getY(actionIndex);
				res = nativeOnDrag(mAdaptor, x, y, 1, 1);
			} else {
				// The first successful scroll of an interaction refreshes the content viewport and
				// pauses thumbnails; every successful one clears the media screen.
				res = layout.doScrollPage(distanceX, distanceY);
				if (res) {
					if (!mIsScrollPage) {
						if (mContentView != null)
							mContentView.updateViewport();
						suspendThreadThumbnailView();
					}

					mIsScrollPage = res;
					resetMediaScreen();
				}
			}

			return res;
		}

		@Override
		public final boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {
			if (!isReadOnlyMode()) {
				if (e1 != null
						&& e1.getButtonState() == MotionEvent.BUTTON_PRIMARY) {
					return false;
				}

				if (e2 != null
						&& e2.getButtonState() == MotionEvent.BUTTON_PRIMARY) {
					return false;
				}
			}

			return layout.doFling(e1, e2, velocityX, velocityY);
		}

		@Override
		public final boolean onDoubleTap(MotionEvent e) {
			if (mContentView == null)
				return false;
			if (mContentView.isWorkPageRendering())
				return false;
			return layout.onDoubleTap(e);
		}

		@Override
		public final boolean onSingleTapConfirmed(MotionEvent e) {
			if (!mIsTextEditing && mTextEditor != null)
				mTextEditor.showKeyboard(false);
			return super.onSingleTapConfirmed(e);
		}
	}

    final class CommentViewListener implements
            HslCommentView.CommentFocusListener {
        private CommentViewListener() {
        }

        @Override
        public final void onFocusChanged3(boolean isFollowCaret) {
            if (mHandler != null && !isFollowCaret) {
                hideCommentView();
            }
        }
    }

	/**
	 * Children are added in stacking order: content, two page-move views, then, in edit mode only,
	 * the resize view, text editor, comment popup and media screen, so later ones draw on top.
	 * Outside edit mode mTextEditor, mCommentView, mResizeView and mHslMediaScreen stay null.
	 */
	public HslPageEditorViewLayout(Context context, boolean isEditMode) {
		super(context, null, android.R.attr.scrollViewStyle);
		setClipChildren(false);
		setFocusable(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			setDefaultFocusHighlightEnabled(false);
		}
		setFocusableInTouchMode(true);
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(true);
		setVerticalScrollBarEnabled(true);
		setScrollbarFadingEnabled(false);

		mIsRTL = RtlUtils.isRTL(getResources());
		// The double-tap slop is used as the tap radius; see mTouchSlop.
		mTouchSlop = ViewConfiguration.get(context).getScaledDoubleTapSlop();
		// The scroller drives computeScroll and must be finished before onTouchEvent accepts
		// touches.
		mScroller = new Scroller(context, new AccelerateInterpolator(1.0f));
		mGestureDetector = new GestureDetector(context, new PageGestureListener(this));
		mScaleListener = new ScaleGestureHandler();
		mScaleDetector = new ScaleGestureDetector(context, mScaleListener);
		// The handler is created with no Looper argument, so it uses the constructing thread's
		// looper.
		mHandler = new Handler(new EditorMessageHandler());

		setHorizontalScrollBarEnabled(true);
		setVerticalScrollBarEnabled(true);

		// 가로 모드에서는 세로 스크롤, 그 외에는 가로 스크롤
		int orientation = getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			mTouchDirection = MODE_VERTICAL_SCROLL;
		} else {
			mTouchDirection = MODE_HORIZONTAL_SCROLL;
		}
		mOrientation = orientation;

		setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT,
				AbsoluteLayout.LayoutParams.WRAP_CONTENT, 0, 0));

		mContentView = new HslSlideContentView(context, this);
		AbsoluteLayout.LayoutParams contentParams = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT,
				AbsoluteLayout.LayoutParams.MATCH_PARENT, 0, 0);
		addView(mContentView, contentParams);

		mPageMoveFirstView = new HslPageMoveView(context);
		AbsoluteLayout.LayoutParams firstParams = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT,
				AbsoluteLayout.LayoutParams.MATCH_PARENT, 0, 0);
		addView(mPageMoveFirstView, firstParams);
		mPageMoveFirstView.setVisibility(View.GONE);

		mPageMoveSecondView = new HslPageMoveView(context);
		AbsoluteLayout.LayoutParams secondParams = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT,
				AbsoluteLayout.LayoutParams.MATCH_PARENT, 0, 0);
		addView(mPageMoveSecondView, secondParams);
		mPageMoveSecondView.setVisibility(View.GONE);

		if (isEditMode) {
			mResizeView = new HslPageEditorResizeView(context, getBackgroundColor(), this);
			AbsoluteLayout.LayoutParams resizeParams = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT,
					AbsoluteLayout.LayoutParams.MATCH_PARENT, 0, 0);
			addView(mResizeView, resizeParams);
			mResizeView.setVisibility(View.GONE);

			mTextEditor = new HslTextEditor(context, this);
			AbsoluteLayout.LayoutParams editorParams = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT,
					AbsoluteLayout.LayoutParams.WRAP_CONTENT, 0, 0);
			editorParams.width = 100;
			editorParams.height = 100;
			mTextEditor.setLayoutParams(editorParams);
			addView(mTextEditor);
			mTextEditor.setVisibility(View.INVISIBLE);
			mTextEditor.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public final void onFocusChange(View view, boolean hasFocus) {
					if (mListener != null) {
						mListener.onCaretUpdated();
					}
				}
			});

			mCommentView = new HslCommentView(context);
			mCommentView.focusListener = new CommentViewListener();
			mCommentView.setEditorEnabled(mIsRTL);
			addView(mCommentView.rootLayout);

			mHslMediaScreen = new HslMediaScreen(context, true);
			AbsoluteLayout.LayoutParams mediaParams = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT,
					AbsoluteLayout.LayoutParams.MATCH_PARENT, 0, 0);
			addView(mHslMediaScreen, mediaParams);
			mHslMediaScreen.setVisibility(View.GONE);
			mHslMediaScreen.mListener = new MediaListener();

			// The overlay's paint is shared with the content view so strokes draw the same on
			// both.
			if (mRecognizeHandlerConstructor != null) {
				mRecognizeHandler = mRecognizeHandlerConstructor.createRecognizeHandler();
				mContentView.setRecognizePaint(mRecognizeHandler.getPaint());
			}
		}

		mIsChangePage = false;
		// For example, dpToPx(1) of 3 gives a squared threshold of 30.
		mDragShapeThreshould = AndroidUtils.dpToPx(context, 1) * DRAG_SHAPE_THRESHOLD;
		mTransition = new LayoutTransition();
	}

	/**
	 * When the size changed, the viewport keeps its origin and takes the new size, and the
	 * page-move views are resized. Unless a resize animation runs, the adaptor is missing or no
	 * file is open, native then recomputes the view size, page index and count are refreshed,
	 * media init is queued and the listener is told. The app's configuration-changed flag is
	 * cleared on every layout.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		mHandler.removeMessages(MESSAGE_LAYOUT_FINISH);

		if (changed) {
			mViewport.right = mViewport.left + getWidth();
			mViewport.bottom = mViewport.top + getHeight();

			if (mPageMoveFirstView != null) {
				mPageMoveFirstView.setViewSize(getWidth(), getHeight(), mTouchDirection == MODE_VERTICAL_SCROLL);
			}
			if (mPageMoveSecondView != null) {
				mPageMoveSecondView.setViewSize(getWidth(), getHeight(), mTouchDirection == MODE_VERTICAL_SCROLL);
			}

			if (!isStartAnimation() && mAdaptor != 0 && mHslApp.isFileOpen()) {
				if (!mIsResetLayoutToast && mEditorViewToast != null) {
					mEditorViewToast.cancel();
					mEditorViewToast = null;
				}

				if (!mHslApp.isProgressing()) {
					synchronized (HslApp.mLock) {
						hideTextHandlerTemporarily();

						// 뷰 크기 재설정 중에는 화면 갱신 요청을 막는다.
						mIsNotInvalidateRect = true;
						// Rect invalidation is suppressed while native resizes, so the many redraw
						// callbacks during the resize do not queue cache redraws.
						nativeResetViewSize(mAdaptor);
						mIsNotInvalidateRect = false;

						if (mIsTextEditing) {
							drawText(false);
							showTextHandler();
						}
						updateCommentView(true);
					}
				}

				mWorkingPageIndex = nativeGetWorkingPageIndex(mAdaptor);
				mPageCount = nativeGetPageCount(mAdaptor);

				if (mContentView != null) {
					mContentView.setPageIndex(mWorkingPageIndex);
				}

				// After an orientation change the text editor takes focus again once layout has
				// settled.
				if (mConfigurationChanged) {
					setFocusTextEditor();
				}

				// Removing before sending keeps at most one media-screen init pending. It is only
				// queued when there is no comment view or it is not visible.
				if (mCommentView == null || mCommentView.visibility != 0) {
					mHandler.removeMessages(MESSAGE_INIT_MEDIA_SCREEN);
					mHandler.sendEmptyMessage(MESSAGE_INIT_MEDIA_SCREEN);
				}

				if (mListener != null) {
					mListener.onLayoutChanged(changed, left, top, right, bottom);
					if (mConfigurationChanged) {
						mListener.onConfigurationDone();
					}
				}
			}
		}

		super.onLayout(changed, left, top, right, bottom);

		if (mHslApp != null) {
			mHslApp.setConfigurationChanged(false);
		}
	}

	/**
	 * A growing height may follow keyboard dismissal while the comment editor is focused;
	 * updateCommentViewKeyboard then suppresses the next popup fade.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		mIsHideKeyboard = false;

		if (oldh < h) {
			updateCommentViewKeyboard();
		}

		if (mListener != null) {
			mListener.onRectChanged(w, h, oldw, oldh);
		}

		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

		if (mListener != null) {
			mListener.onCaretUpdated();
		}
	}

	/**
	 * Updates the right-to-left state on any configuration change. A real orientation change,
	 * outside progress, picks the scroll axis (vertical in landscape or style 8), pauses
	 * rendering, sets the abort flag, clears media and resends the scroll type. It then opens a
	 * configuration-changed window: threads resume after 500 ms and the window closes after 2000
	 * ms.
	 */
	@Override
	public void onConfigurationChanged(Configuration configuration) {
		mStartAnimation = false;

		boolean isRTL = RtlUtils.isRTLConfiguration(configuration);
		if (mIsRTL != isRTL) {
			mIsRTL = isRTL;
			if (mCommentView != null) {
				mCommentView.setEditorEnabled(mIsRTL);
			}
		}

		super.onConfigurationChanged(configuration);

		if (!mHslApp.isProgressing() && mOrientation != configuration.orientation) {
			if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				mTouchDirection = MODE_VERTICAL_SCROLL;
			} else {
				mTouchDirection = MODE_HORIZONTAL_SCROLL;
			}

			if (mViewStyle == 8) {
				mTouchDirection = MODE_VERTICAL_SCROLL;
			}

			if (mContentView != null) {
				mContentView.messageHandler.removeMessages(5);
				mContentView.suspendThreads();
				suspendThreadThumbnailView();
			}

			if (mHslApp != null) {
				mHslApp.setRunningAbort(true);
			}

			resetMediaScreen();

			synchronized (HslApp.mLock) {
				setPageScrollType();
			}

			mConfigurationChanged = true;
			mOrientation = configuration.orientation;

			mHandler.removeMessages(MESSAGE_RESUME_CONTENT_THREAD);
			mHandler.sendEmptyMessageDelayed(MESSAGE_RESUME_CONTENT_THREAD, DELAY_RESUME_CONTENT_THREAD);

			mHandler.removeMessages(MESSAGE_END_CONFIGURATION_CHANGED);
			mHandler.sendEmptyMessageDelayed(MESSAGE_END_CONFIGURATION_CHANGED, DELAY_END_CONFIGURATION_CHANGED);

			if (mTextEditor != null && mIsTextEditing) {
				mTextEditor.resumeCaret();
			}
		}
	}

	/**
	 * Applies each Scroller step as a delta from the current viewport, with the update flag set.
	 */
	@Override
	public void computeScroll() {
		if (mScroller == null) {
			return;
		}

		if (mScroller.computeScrollOffset()) {
			int currX = mScroller.getCurrX();
			int currY = mScroller.getCurrY();
			doScroll(currX - mViewport.left, currY - mViewport.top, true);
		}
	}

	/**
	 * In right-to-left layouts the horizontal offset is measured from the end. For example, with 5
	 * pages, working index 1, stride 1000 and the viewport at the page start, the offset is 1000 *
	 * 3 + 0 = 3000.
	 */
	@Override
	protected int computeHorizontalScrollOffset() {
		int left = mViewport.left;

		// RTL 에서는 페이지 순서가 반대이므로 오른쪽 기준으로 계산한다.
		if (mIsRTL) {
			Rect pageBound = getPageBound();
			left = mDefaultPageSize.x * (mPageCount - mWorkingPageIndex - 1)
					+ (mViewport.right - mViewport.width() - pageBound.left);
		}

		return left;
	}

	@Override
	protected int computeHorizontalScrollRange() {
		return mScrollRange.x;
	}

	@Override
	protected int computeVerticalScrollOffset() {
		return mViewport.top;
	}

	@Override
	protected int computeVerticalScrollRange() {
		return mScrollRange.y;
	}

	/**
	 * Scrolls within the working page, clamped to its bounds, then reselects media and refreshes
	 * content.
	 */
	@Override
	public void scrollBy(int x, int y) {
		if (mContentView == null) {
			return;
		}

		doScrollPage(x, y);
		selectMediaShape();
		mContentView.requestUpdate(1, 0);
	}

    /**
     * Handles only stylus hover and always returns false, so other hover handling still runs.
     * Positions are converted to scroll coordinates and compared with a 15 px band inside each
     * viewport edge. Resting in a band shows a directional pointer icon and queues an edge-scroll
     * step 1 s later if none is pending. Leaving the bands cancels it.
     */
    @Override
    public boolean onHoverEvent(MotionEvent event) {
        int em_action = event.getAction();
        int hover_src = event.getToolType(getActionIndex(event));
        if(hover_src != MotionEvent.TOOL_TYPE_STYLUS)
            return false;
            
        int fastMoveOffset = AndroidUtils.dpToPx(getContext(), 10);
        float last_x = (float)(mViewport.left + event.getX());
        float last_y = (float)(mViewport.top + event.getY());

        switch(em_action)
        {
            case MotionEvent.ACTION_HOVER_ENTER://9
                {
                    suspendThreadThumbnailView();
                    startEdgeScroll();
                    mIsScrollPage = false;
                    break;
                }

            case MotionEvent.ACTION_HOVER_MOVE://7
                {
                    onMouseHoverMove(event, event.getX(), event.getY());

                    boolean hasHover = false;

                    if(mViewport.height() > 30 && mViewport.width() > 30)
                    {
                        int scrollX = 0;
                        int scrollY = 0;

                        int left = mViewport.left;
                        int top = mViewport.top;
                        int right = mViewport.right;
                        int bottom = mViewport.bottom;

                        // 0 = default icon, 1..4 = left, right, top, bottom edge
                        int resId = 0;

                        // Later checks override resId, so in a corner the vertical edge wins: near
                        // the top-left, scrollX and scrollY are both -10 dp and the icon is the
                        // top one.
                        if(((float)last_x < (float)(left + 15)))
                        {
                            hasHover = true;
                            scrollX = -fastMoveOffset;
                            resId = 0x1;
                        }

                        if((float)last_x > (float)(right - 15))
                        {
                            hasHover = true;
                            scrollX = fastMoveOffset;
                            resId = 0x2;
                        }

                        if(((float)last_y < (float)(top + 15)))
                        {
                            hasHover = true;
                            scrollY = -fastMoveOffset;
                            resId = 0x3;
                        }

                        if((float)last_y > (float)(bottom - 15))
                        {
                            hasHover = true;
                            scrollY = fastMoveOffset;
                            resId = 0x4;
                        }

                        if(resId != mLastHoverIcon)
                        {
                            if(resId == 0x1) {
                                PointerIconHelper.setPointerIconByName(2, "HOVERING_SCROLLICON_POINTER_07");
                            }
                            else if(resId == 0x2)
                           {
                                PointerIconHelper.setPointerIconByName(2, "HOVERING_SCROLLICON_POINTER_03");
                           }
                           else if(resId == 0x3)
                           {
                                PointerIconHelper.setPointerIconByName(2, "HOVERING_SCROLLICON_POINTER_01");
                           }
                           else if(resId == 0x4)
                           {
                                PointerIconHelper.setPointerIconByName(2, "HOVERING_SCROLLICON_POINTER_05");
                           }
                           else
                           {
                                PointerIconHelper.setPointerIconByName(2, "HOVERING_SPENICON_DEFAULT");
                           }
                        }

                        mLastHoverIcon = resId;

                        if (hasHover == false)
                        {
                            mHandler.removeMessages(MESSAGE_START_EDGESCROLL);
                        }
                        else
                        {
                            if (!mHandler.hasMessages(MESSAGE_START_EDGESCROLL)) {
                                Message msg = mHandler.obtainMessage(MESSAGE_START_EDGESCROLL, scrollX, scrollY);
                                mHandler.sendMessageDelayed(msg, 1000);
                            }
                        }
                    }

                    break;
                }

            // Exiting hover restores the default icon, cancels the queued edge scroll and ends
            // edge scrolling, which also reselects media after a scroll.
            case MotionEvent.ACTION_HOVER_EXIT://10
            case MotionEvent.ACTION_CANCEL://3
                {
                    mLastHoverIcon = 0;
                    PointerIconHelper.setPointerIconByName(2, "HOVERING_SPENICON_DEFAULT");

                    mHandler.removeMessages(MESSAGE_START_EDGESCROLL);
                    endEdgeScroll();
                    break;
                }

            default: break;
        }

        return false;
    }

	/**
	 * A double tap on a chart title or axis title (app state 0 to 2) opens the matching dialog and
	 * returns its result. Otherwise native receives the double tap and mIsDoubleTap is set so the
	 * following up is swallowed. Returns false in that case, so the detector's caller does not
	 * treat it as consumed.
	 */
	private boolean onDoubleTap(MotionEvent event) {
		if(isAvailableEditFreeDraw() == false)
			return false;
		
		if (mHslApp != null && mHslApp.isProgressing())
			return false;

		clearContextMenu();

		int pointerIndex = getActionIndex(event);
		int pointerId = event.getPointerId(pointerIndex);

		float x = event.getX(pointerIndex);
		float y = event.getY(pointerIndex);
		 int tabstate = 0 ;
	      
	        synchronized (HslApp.mLock) {
	        	tabstate = mHslApp.getChartTitleDoubleTab();
	        }
	        if(0<= tabstate && tabstate <= 2) {
	        	
		        onResetContextMenu();
		        if(tabstate == 0)
		        	return  mHslApp.runActor("ChartTitleDlg");
		        else if(tabstate == 1)
		        	return  mHslApp.runActor("VertChartAxisTitleDlg");
		        else if(tabstate == 2)
		        	return  mHslApp.runActor("HorizChartAxisTitleDlg");
	        }
		

		synchronized (HslApp.mLock) {
			nativeOnDoubleTap(mAdaptor, pointerId, x, y, event.getButtonState());
			mIsDoubleTap = true;
		}
		return false;
	}

	/**
	 * Fired by the long-press message with the copied event. It is ignored during drags, while
	 * editing with the keyboard up, while progressing, or for pointers other than 0. A press
	 * inside the current selection changes nothing, so the selection stays ready for dragging.
	 * Elsewhere the view takes focus, flushes input and sends a native single tap; if native
	 * handled it the context menu is reset.
	 */
	private boolean onLongPress(MotionEvent event) {
		if(isAvailableEditFreeDraw() == false)
			return false;
		
		if (mDragStarted)
			return false;
		if (mIsTextEditing && isShowKeyboard())
			return false;
		if (mHslApp != null && mHslApp.isProgressing())
			return false;

		int pointerIndex = getActionIndex(event);

		int pointerId = event.getPointerId(pointerIndex);
		//멀티터치 일 경우도 고려해 필요
		if (pointerId != 0)
			return false;

		float x = event.getX(pointerIndex);
		float y = event.getY(pointerIndex);

		synchronized (HslApp.mLock) {
			Point point = new Point((int) x, (int) y);
			if (nativeIsContainSelectBounds(mAdaptor, point)) {
				// for select intersect shape
				return true;
			} else {
				if (isFocusable()) {
					requestFocus();
				}
				
				if (mIsTextEditing) {
					mTextEditor.flushInputMethod();
				}

				if (nativeOnSingleTap(mAdaptor, pointerId, x, y, false, event.getButtonState())) {
					resetContextMenu();
				}
			}
		}

		return true;
	}

	/**
	 * Works only with one pointer. Before a drag starts, a primary-button (mouse) move starts the
	 * native drag at once (phase 0). A touch does so only if it began inside the selection or in
	 * intersect-select mode, and only once the step exceeds the squared threshold. Once started,
	 * moves continue as phase 1, and dragEnded sends phase 2.
	 */
	private boolean dragStarted(MotionEvent event, int deltaX, int deltaY, float x, float y) {

		if (mContentView == null)
			return false;

		if(isAvailableEditFreeDraw() == false)
			return false;

		if (mIsTextEditing && isShowKeyboard())
			return false;
		
		boolean ret = false;
		mButtonState = event.getButtonState();

		if (event.getPointerCount() == 1) {
			
            if(!mDragStarted) {
            	if ( mButtonState == MotionEvent.BUTTON_PRIMARY){
            		synchronized (HslApp.mLock) {	
            			ret = nativeOnDrag(mAdaptor, x, y, 0, mButtonState);

            			if (nativeIsDragging(mAdaptor)) {
            				mDragStarted = true;
            				mContentView.setDragShapeProperty(true);
            			}
            			if (isSelectMediaShape()) {
            				resetMediaScreen();
            			}
            			mHandler.removeMessages(MESSAGE_TOUCH_LONGPRESS);
            			mHandler.removeMessages(MESSAGE_TOUCH_DRAGDROP);
            		}
            	}
            	else {
            		mIntersectSelectStart =  mHslApp.isIntersectSelectMode();
            		if (mIsContainSelectBounds || mIntersectSelectStart) {		           		 
            			if ((deltaX * deltaX + deltaY * deltaY) > mDragShapeThreshould) {
            				synchronized (HslApp.mLock) {
            					ret = nativeOnDrag(mAdaptor, x, y, 0, mButtonState);

            					if (nativeIsDragging(mAdaptor)) {
            						mDragStarted = true;
            						mContentView.setDragShapeProperty(true);
            					}
            					if (isSelectMediaShape()) {
            						resetMediaScreen();
            					}
            					mHandler.removeMessages(MESSAGE_TOUCH_LONGPRESS);
            					mHandler.removeMessages(MESSAGE_TOUCH_DRAGDROP);
            				}
            			}    
            		}        
            	}
			} else {
				synchronized (HslApp.mLock) {
					ret = nativeOnDrag(mAdaptor, x, y, 1, mButtonState);
				}
			}
		}

		// A drag step larger than the threshold on either axis dismisses the context menu.
		if (mDragStarted) {
			if (deltaX > mDragShapeThreshould || deltaY > mDragShapeThreshould) {
				resetContextMenu();
			}
		}
		return ret;
	}

	private boolean dragEnded(MotionEvent event, float x, float y) {
		if (mContentView == null)
			return false;
		boolean ret = false;
		if (mDragStarted) {
			mDragStarted = false;

			synchronized (HslApp.mLock) {
				// Adaptor Call dragEnded
				ret = nativeOnDrag(mAdaptor, x, y, 2, mButtonState);
			}
			mContentView.setDragShapeProperty(false);
		}
		return ret;
	}

	/**
	 * Ignored while progressing. Otherwise the flag is cleared and native is told under the lock.
	 */
	private void cancelDragging() {
		if (mHslApp != null && mHslApp.isProgressing())
			return;

		synchronized (HslApp.mLock) {
			mDragStarted = false;
			nativeCancelDragging(mAdaptor);
			if (mContentView != null)
				mContentView.setDragShapeProperty(false);
		}
	}

	/**
	 * With isContainSelectBounds false (the 1500 ms timer), the pointer must be 0 and inside the
	 * native selection bounds. Any native drag is cancelled before the app starts the system drag.
	 * Nothing happens in free-draw modes or while progressing.
	 */
	public void startDragDrop(MotionEvent event, boolean isContainSelectBounds) {
		if(getFreeDrawMode() != 0)
			return;

		if (mHslApp != null && mHslApp.isProgressing())
			return;

		int pointerIndex;

		if (isContainSelectBounds == false) {
			pointerIndex = getActionIndex(event);

			int pointerId = event.getPointerId(pointerIndex);
			if (pointerId != 0) {
				return;
			}

			float x = event.getX(pointerIndex);
			float y = event.getY(pointerIndex);
			synchronized (HslApp.mLock) {
				Point point = new Point((int) x, (int) y);
				if (nativeIsContainSelectBounds(mAdaptor, point) == false)
					return;
			}
		}

		cancelDragging();
		mHslApp.onStartDrag(this, null, isContainSelectBounds);
	}

	/**
	 * If the viewport extends beyond the page end by more than the offset and has room to move
	 * back, it scrolls back by the offset. For example, a width of 1000, left 300, view width 800
	 * and offset 50: 1000 < 1150 and 300 > 50, so it scrolls -50.
	 */
	public void invalidateLayout(int viewportAxis, int offset) {

		if (viewportAxis == LinearLayout.HORIZONTAL) {
			int start = mViewport.left;
			if (mWorkPageSize.x < start + mViewport.width() + offset && start > offset)
				doScroll(-offset, 0, true);
		} else {
			int start = mViewport.top;
			if (mWorkPageSize.y < start + mViewport.height() + offset && start > offset)
				doScroll(0, -offset, true);
		}
	}

	public void resetMediaScreen() {
		if (mHslMediaScreen == null)
			return;
		mHslMediaScreen.clearAll();
		mHslMediaScreen.setVisibility(View.GONE);
	}

	public void setLivePreview(boolean livePreview) {
		if (mContentView != null)
			mContentView.setLivePreview(livePreview);
	}

	public void closeLayout() {

		if (mContentView != null) {
			mContentView.pageCache.resetCache(true, false);
		}
		if (mEditorViewToast != null) {
			mEditorViewToast.cancel();
			mEditorViewToast = null;
		}
	}

	public void setCompleteOnDraw(boolean  completeonDraw)
	{
		mIsCompleteOnDraw = completeonDraw ;
	}

	/**
	 * The value is converted from document units to device pixels before reaching the content
	 * view.
	 */
	public void setRecognizeProperty(int type, float value) {
		if (mContentView != null) {
			value = nativeLogicalToDeviceFloat(mAdaptor, value);
			mContentView.setRecognizeProperty(type, value);
		}
	}

	public void setFreeDrawMode(int mode) {
		mFreeDrawMode = mode;
	}

	public int getFreeDrawMode() {
		return mFreeDrawMode;
	}

	/**
	 * Modes 0 and 2 allow normal editing input; mode 1 sends touches to the recognizer overlay and
	 * skips the ordinary handlers.
	 */
	public boolean isAvailableEditFreeDraw() {
		return (mFreeDrawMode == 0 || mFreeDrawMode == 2);
	}
	
	public int getFreeDrawPageCount()
	{
		return mFreeDrawPageIndexes.size();
	}
	
	public int getFreeDrawAllShapeCount()
	{
		return mFreeDrawUndoShapeIDs.size();
	}
	
	public int getFreeDrawShapeCount(int pageIndex)
	{
		if(mFreeDrawShapeIDs != null && mFreeDrawShapeIDs.containsKey(pageIndex)){
			Vector<Integer> shapes = mFreeDrawShapeIDs.get(pageIndex);
			if(shapes != null)
			{
				return shapes.size();
			}
			else
				return 0;
		}
		else
			return 0;
	}
	
	public void addFreeDrawShapeID(int shapeID)
	{
		addFreeDrawShapeID(mWorkingPageIndex , shapeID);
	}
	
	public int getFreeDrawPageIndex(int index)
	{
		if(mFreeDrawPageIndexes != null && mFreeDrawPageIndexes.size() > index)
		{
			return mFreeDrawPageIndexes.get(index);
		}
		else
			return -1;		
	}
	
	/**
	 * Vector.get throws ArrayIndexOutOfBoundsException when shapeIndex is outside the page's list;
	 * an unknown page returns -1.
	 */
	public int getFreeDrawShapeID(int pageIndex , int shapeIndex)
	{
		if(mFreeDrawShapeIDs == null)
			return -1;
		
		Vector<Integer> shapes = mFreeDrawShapeIDs.get(pageIndex);
		if(shapes != null)
		{
			return shapes.get(shapeIndex);
		}			
	
		return -1;
	}
	
	public void resetFreeDrawData() {
		
		if(mFreeDrawUndoShapeIDs != null){
			mFreeDrawUndoShapeIDs.clear();
		}
		
		resetFreeDrawRedo();
		
		if(mFreeDrawShapeIDs != null){
			mFreeDrawShapeIDs.clear();
		}
		
		if(mFreeDrawPageIndexes != null){
			mFreeDrawPageIndexes.clear();
		}
	}
	
	/**
	 * The first shape on a page creates its list and registers the page; later shapes append.
	 * Every add also pushes a (page, shape) undo entry, and a duplicate id is stored again.
	 */
	private void addFreeDrawShapeID(int pageIndex, int shapID){
		
		if(mFreeDrawShapeIDs.containsKey(pageIndex) == false){
			
			if(mFreeDrawPageIndexes.contains(pageIndex) == false){
				mFreeDrawPageIndexes.add(pageIndex);
			}
			
			Vector<Integer> shapes = new Vector<Integer>();
			shapes.add(shapID);
			
			mFreeDrawShapeIDs.put(pageIndex, shapes);
			mFreeDrawUndoShapeIDs.add(new Int2(pageIndex, shapID));
			
			return;
		}
		else{
			Vector<Integer> shapes = mFreeDrawShapeIDs.get(pageIndex);
			
			if(shapes != null)
			{
				shapes.add(shapID);
				mFreeDrawUndoShapeIDs.add(new Int2(pageIndex, shapID));
				
				if(mFreeDrawPageIndexes.contains(pageIndex) == false){
					mFreeDrawPageIndexes.add(pageIndex);
				}
			}
		}
	}
	
	/**
	 * Removes the first occurrence of the id and pops the newest undo entry, which matches the
	 * removed shape when called from undoFreeDraw. A page whose list becomes empty leaves
	 * mFreeDrawPageIndexes but keeps its empty map entry, so a later add goes through the append
	 * branch and re-registers the page.
	 */
	private void removeFreeDrawShapeID(int pageIndex, int shapID){
		Vector<Integer> shapes = mFreeDrawShapeIDs.get(pageIndex);
		
		if(shapes != null){
			
			int id = shapes.indexOf(shapID);
			
			if(id != -1){
				shapes.remove(id);
				
				if(mFreeDrawUndoShapeIDs.size() > 0){
					mFreeDrawUndoShapeIDs.remove(mFreeDrawUndoShapeIDs.size()- 1);
				}
				
				if(shapes.size() == 0){
					int pId = mFreeDrawPageIndexes.indexOf(pageIndex);
					if(pId >= 0)
						mFreeDrawPageIndexes.remove(pId);
				}
			}
		}
	}
	
	public void resetFreeDrawRedo() {
		if(mFreeDrawRedoShapeIDs != null){
			mFreeDrawRedoShapeIDs.clear();
		}
	}
	
	/**
	 * Moves the newest (page, shape) pair from undo to redo. For example, after adding (2,10) and
	 * (2,11), undo leaves page 2 with [10] and redo with [(2,11)]; redoFreeDraw appends 11 again
	 * and pops redo.
	 */
	public void undoFreeDraw(){
		
		if(mFreeDrawRedoShapeIDs == null || mFreeDrawUndoShapeIDs == null || mFreeDrawShapeIDs == null)
			return;
		
		if(mFreeDrawUndoShapeIDs.size() == 0)
			return;
		
		Int2 pageAndShape = mFreeDrawUndoShapeIDs.get(mFreeDrawUndoShapeIDs.size() - 1);
				
		removeFreeDrawShapeID(pageAndShape.x, pageAndShape.y);
		
		mFreeDrawRedoShapeIDs.add(new Int2(pageAndShape.x, pageAndShape.y));
		
	}
	
	public void redoFreeDraw(){
		if(mFreeDrawRedoShapeIDs == null || mFreeDrawUndoShapeIDs == null || mFreeDrawShapeIDs == null)
			return;
		
		if(mFreeDrawRedoShapeIDs.size() == 0)
			return;
		
		Int2 pageAndShape = mFreeDrawRedoShapeIDs.get(mFreeDrawRedoShapeIDs.size() - 1);
		
		addFreeDrawShapeID(pageAndShape.x, pageAndShape.y);
		
		mFreeDrawRedoShapeIDs.remove(mFreeDrawRedoShapeIDs.size() - 1);
		
	}
	
	public int getFreeDrawUndoCount(){
		
		if(mFreeDrawUndoShapeIDs != null){
			return mFreeDrawUndoShapeIDs.size();
		}
		else
			return 0;			
	}
	
	public int getFreeDrawRedoCount(){
		if(mFreeDrawRedoShapeIDs != null){
			return mFreeDrawRedoShapeIDs.size();
		}
		else
			return 0;
	}
	
	/**
	 * Suppressed while changePage is calling into the app, so intermediate states are not shown.
	 */
	public void updateViewUI(int pageIndex) {
		if (mIsChangePage)
			return;
		updateView(pageIndex);
	}
	
	private void onPullBeginEdgeEffect(int deltaDistance) {
		if (mContentView != null)
			mContentView.startEdgeEffect.onPull(deltaDistance);
	}

	private void onPullEndEdgeEffect(int deltaDistance) {
		if (mContentView != null)
			mContentView.endEdgeEffect.onPull(deltaDistance);
	}

	private void onReleaseBeginEdgeEffect() {
		if (mContentView != null)
			mContentView.startEdgeEffect.onRelease();
	}

	private void onReleaseEndEdgeEffect() {
		if (mContentView != null)
			mContentView.endEdgeEffect.onRelease();
	}
	
	private boolean isFinishedBeginEdgeEffect() {
		if(mContentView == null)
			return false;
		
		return mContentView.startEdgeEffect.isFinished();
	}
	
	private boolean isFinishedEndEdgeEffect() {
		if(mContentView == null)
			return false;
		
		return mContentView.endEdgeEffect.isFinished();
	}
	
	private boolean isNullBeginEdgeEffect() {
		if(mContentView == null)
			return false;
		
		return mContentView.startEdgeEffect == null;
	}
	
	private boolean isNullEndEdgeEffect() {
		if(mContentView == null)
			return false;
		
		return mContentView.endEdgeEffect == null;
	}

	/**
	 * Same value as MotionEvent.getActionIndex(): a pointer-down for the second pointer gives 1,
	 * and ACTION_DOWN gives 0.
	 */
	private int getActionIndex(MotionEvent event) {
		return (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
	}

	/**
	 * Builds the page's cache file path: "Preview.jpg" after the GUID for style 8, "1.jpg"
	 * otherwise, in the slide cache directory. A page whose offsets are already known returns the
	 * path without loading. Otherwise the file is loaded into the page cache, and null means the
	 * load failed.
	 */
	public String createEditorViewPageCache(int pageIndex) {

		String cachefile = null;
		if (mContentView == null)
			return cachefile;

		if (mContentView.pageCache == null)
			return cachefile;

		if (mContentView.slideApp != null) {
			String parentPath = mContentView.slideApp.getSlideCachePath();
			if (parentPath != null && !parentPath.isEmpty()) {
				String sGUID;
				sGUID = mContentView.pageLayout.getPageGUIDString(pageIndex);
				if (mContentView.pageLayout.getViewStyle() == 8) {
					cachefile = new String(parentPath + "/" + sGUID + "Preview.jpg");
				} else {
					cachefile = new String(parentPath + "/" + sGUID + "1.jpg");
				}
			}
		}
		
		String key = mContentView.pageLayout.getPageGUIDString(pageIndex);
		
		if (mContentView.pageOffsets.get(key) != null)
			return cachefile;

		if (mContentView.pageCache.loadCachedBitmap(cachefile, pageIndex, key))
			return cachefile;

		return null;
	}

	/**
	 * Called when an edge-scroll step could not move; it changes page at the edges. Horizontal
	 * mode uses the page-edge finders, swapped for right-to-left. Vertical mode checks the
	 * viewport against the page's top and bottom scroll limits, and at the first or last page it
	 * only shows the edge glow. Disabled while editing with the keyboard up or when the app
	 * forbids page moves.
	 */
	private boolean viewEdgeScrollMoved(int deltaX, int deltaY) {
	    
		if (mIsTextEditing && isShowKeyboard())
			return false;
		
		if (mHslApp != null) {
		    if (!mHslApp.getEnablePageMove()) {
                return false;
            }
		}

		// pageArea holds the allowed viewport origins within the working page. Page 1 at 1000,
		// width 1000 and view width 800 gives left 1000 and right 1200.
		final Rect pageArea = getPageBound();
		pageArea.right = Math.max(pageArea.right - getWidth(), 0);
		pageArea.bottom = Math.max(pageArea.bottom - getHeight(), 0);

		int scrollPage = -1;
		boolean reachedEdge = false;

		if (isHorizontalScrollMode()) {
			if (deltaX > 0) {
				if (mIsRTL == false) {
					NextPageEdge mf = new NextPageEdge(false, pageArea, -1).toNextPage();
					scrollPage = mf.mTargetPage;
					reachedEdge = mf.mIsEdge;
				} else {
					PreviousPageEdge sf = new PreviousPageEdge(false, pageArea, -1).toPreviousPage();
					scrollPage = sf.mTargetPage;
					reachedEdge = sf.mIsEdge;
				}
			} else if (deltaX < 0) {
				if (mIsRTL == false) {
					PreviousPageEdge sf = new PreviousPageEdge(false, pageArea, -1).toPreviousPage();
					scrollPage = sf.mTargetPage;
					reachedEdge = sf.mIsEdge;
				} else {
					NextPageEdge mf = new NextPageEdge(false, pageArea, -1).toNextPage();
					scrollPage = mf.mTargetPage;
					reachedEdge = mf.mIsEdge;
				}
			}
		} else {
			if (deltaY > 0) {
				if (mViewport.top == pageArea.bottom) {
					if (mWorkingPageIndex < (mPageCount - 1))
						scrollPage = ++mWorkingPageIndex;
					else {
						onPullEndEdgeEffect(300);
						if (!isFinishedBeginEdgeEffect())
							onReleaseBeginEdgeEffect();
						reachedEdge = true;
					}
				}
			} else if (deltaY < 0) {
				if (mViewport.top == pageArea.top) {
					if (mWorkingPageIndex > 0)
						scrollPage = --mWorkingPageIndex;
					else {
						onPullBeginEdgeEffect(300);
						if (!isFinishedEndEdgeEffect())
							onReleaseEndEdgeEffect();
						reachedEdge = true;
					}
				}
			}
		}

		// The index is written again after changePage and the view repainted; a page change
		// returns true so the caller clears mIsScrollPage.
		if (scrollPage != -1) {
			changePage(scrollPage, true, true);
			mWorkingPageIndex = scrollPage;
			super.postInvalidate();
			return true;
		} else {
			if (reachedEdge && mContentView != null)
				mContentView.invalidate();
		}
		return false;
	}

	private void startEdgeScroll() {
		mEdgeScrollEnabled = true;
	}

	private boolean doEdgeScroll(int dx, int dy) {
		if (doScrollPage(dx, dy)) {
			resetMediaScreen();
			return true;
		}
		return false;
	}

	/**
	 * Ends stylus edge scrolling: a scroll in progress reselects media and refreshes content, and
	 * thumbnails resume 1 s later, replacing any pending resume.
	 */
	private void endEdgeScroll() {
		mEdgeScrollEnabled = false;
		if (mIsScrollPage) {
			selectMediaShape();
			if (mContentView != null)
				mContentView.requestUpdate(1, 0);
			mIsScrollPage = false;
		}
		mHandler.removeMessages(MESSAGE_RESUME_THUMBNAIL_THREAD);
		mHandler.sendEmptyMessageDelayed(MESSAGE_RESUME_THUMBNAIL_THREAD, 1000L);
	}

	private void abortFling() {
		if (mScroller == null)
			return;
		if (!mScroller.isFinished())
			mScroller.abortAnimation();
	}

    /**
     * A fling changes page only when it travels more than 50 px with a speed above 200 px/s along
     * the scroll axis, and only when the viewport already sits at that edge of the page. At the
     * first or last page it pulls the edge glow instead. Horizontal direction is swapped for
     * right-to-left. Returns true only when the page changes, after leaving text editing.
     */
    private boolean doFling(final MotionEvent e1, final MotionEvent e2, float velocityX, float velocityY) {
        if (mHslApp != null && mHslApp.getEnablePageMove() == false) {
            return false;
        }

        if (e1 != null && e2 != null) {
            mEdgeEffectDirection = 0;

            Rect pageBound = getPageBound();
            if (pageBound == null)
                return false;
            pageBound.right = Math.max(pageBound.right - getWidth(), 0);
            pageBound.bottom = Math.max(pageBound.bottom - getHeight(), 0);

            int target = -1;
            boolean changePage = false;
            if (isHorizontalScrollMode() == false) {

                if ((e1.getY() - e2.getY()) > 50.0F && Math.abs(velocityY) > 200) {
                    if (mViewport.top == pageBound.bottom) {
                        if (mWorkingPageIndex >= mPageCount - 1) {
                            onPullEndEdgeEffect(300);
                            if (!isFinishedBeginEdgeEffect()) {
                                onReleaseBeginEdgeEffect();
                            }
                            changePage = true;
                        } else {
                            target = mWorkingPageIndex + 1;
                        }
                    }
                } else if ((e2.getY() - e1.getY()) > 50.0F && Math.abs(velocityY) > 200) {
                    if (mViewport.top == pageBound.top) {
                        if (mWorkingPageIndex <= 0) {
                            onPullBeginEdgeEffect(300);
                            if (!isFinishedEndEdgeEffect()) {
                                onReleaseEndEdgeEffect();
                            }
                            changePage = true;
                        } else {
                            target = mWorkingPageIndex - 1;
                        }
                    }
                }

            } else {
                if ((e1.getX() - e2.getX()) > 50.0F && Math.abs(velocityX) > 200) {
                    if (mIsRTL) {
                        PreviousPageEdge finder = new PreviousPageEdge(false, pageBound, -1).toPreviousPage();
                        target = finder.mTargetPage;
                        changePage = finder.mTargetPage != -1;
                    } else {
                        NextPageEdge finder = new NextPageEdge(false, pageBound, -1).toNextPage();
                        target = finder.mTargetPage;
                        changePage = finder.mTargetPage != -1;
                    }
                } else if ((e2.getX() - e1.getX()) > 50.0F && Math.abs(velocityX) > 200) {
                    if (mIsRTL) {
                        NextPageEdge finder = new NextPageEdge(false, pageBound, -1).toNextPage();
                        target = finder.mTargetPage;
                        changePage = finder.mTargetPage != -1;
                    } else {
                        PreviousPageEdge finder = new PreviousPageEdge(false, pageBound, -1).toPreviousPage();
                        target = finder.mTargetPage;
                        changePage = finder.mTargetPage != -1;
                    }
                }
            }
            if (target != -1) {

                if (mIsTextEditing) {
                    if (mHslApp != null) {
                        mHslApp.exitTextEdit();
                    }
                }

                changePage(target, true, true);
                mWorkingPageIndex = target;
                super.postInvalidate();

                return true;
            }

            // An edge-glow fling repaints the content only when zoomed at or below the fit scale.
            if (changePage && mScale <= mFitScale && mContentView != null)
                mContentView.invalidate();

            return false;
        }
        return false;
    }

    /**
     * Scrolls within the working page only. It refuses during shape drags or when the page fits on
     * both axes. A destination past a bound is clamped, the matching edge glow is pulled and
     * mEdgeEffectDirection records the side. For example, with left 1050, bounds 1000 to 1200 and
     * dx -80, the destination 970 clamps to a scroll of -50 with direction 1.
     */
    private boolean doScrollPage(float distanceX, float distanceY) {
        if (mDragStarted)
            return false;

        if (mWorkPageSize.x <= mViewport.width() && mWorkPageSize.y <= mViewport.height())
            return false;

        int currentScrollX = mViewport.left;
        int currentScrollY = mViewport.top;
        Rect pageBound = getPageBound();
        pageBound.right = Math.max(pageBound.right - getWidth(), 0);
        pageBound.bottom = Math.max(pageBound.bottom - getHeight(), 0);
        int scrollX = (int) distanceX;
        int scrollY = (int) distanceY;
        int destScrollX = currentScrollX + scrollX;
        int destScrollY = currentScrollY + scrollY;
        boolean bInvalidate = false;

        mEdgeEffectDirection = 0;

        if (destScrollX < pageBound.left) {
            scrollX = pageBound.left - currentScrollX;
            onPullBeginEdgeEffect(300);
            if (!isFinishedEndEdgeEffect()) {
                onReleaseEndEdgeEffect();
            }
            bInvalidate = true;
            mEdgeEffectDirection = 1;
        } else if (destScrollX > pageBound.right) {
            scrollX = pageBound.right - currentScrollX;
            onPullEndEdgeEffect(300);
            if (!isFinishedBeginEdgeEffect()) {
                onReleaseBeginEdgeEffect();
            }
            bInvalidate = true;
            mEdgeEffectDirection = 3;
        }

        if (destScrollY < pageBound.top) {
            scrollY = pageBound.top - currentScrollY;
            onPullBeginEdgeEffect(300);
            if (!isFinishedEndEdgeEffect()) {
                onReleaseEndEdgeEffect();
            }
            bInvalidate = true;
            mEdgeEffectDirection = 2;
        } else if (destScrollY > pageBound.bottom) {
            scrollY = pageBound.bottom - currentScrollY;
            onPullEndEdgeEffect(300);
            if (!isFinishedBeginEdgeEffect()) {
                onReleaseBeginEdgeEffect();
            }
            bInvalidate = true;
            mEdgeEffectDirection = 4;
        }

        if (bInvalidate && mContentView != null) {
            mContentView.invalidate();
        }


        if ((scrollX != 0) || (scrollY != 0)) {
            return doScroll(scrollX, scrollY, true);
        } else {
            return false;
        }
    }

    /**
     * 0 means no clamp in the last doScrollPage or fling; 1 left, 2 top, 3 right and 4 bottom name
     * the bound that was hit, and a vertical clamp overwrites a horizontal one.
     */
    protected int getEdgeEffectDirection() {
        return mEdgeEffectDirection;
    }

    /**
     * The working page's rectangle in scroll coordinates: its stride offset on the scroll axis
     * plus the current page size.
     */
    private Rect getPageBound() {
        Rect pageBound = new Rect();
        if (isHorizontalScrollMode()) {
            pageBound.left = mDefaultPageSize.x * mWorkingPageIndex;
            pageBound.top = 0;
        } else {
            pageBound.left = 0;
            pageBound.top = mDefaultPageSize.y * mWorkingPageIndex;
        }
        pageBound.right = pageBound.left + mWorkPageSize.x;
        pageBound.bottom = pageBound.top + mWorkPageSize.y;
        return pageBound;
    }

    /**
     * Applies a finished pinch. It maps the slide's top-left through the pinch matrix, sets the
     * new native scale, then scrolls so the mapped corner lands at the view origin, adding the
     * page stride. For example, a mapped corner at (-150, 40) gives scroll (150, 0) before adding
     * 1000 * index horizontally; the delta from the current viewport goes to doScroll.
     */
    private void doScale(float fScaleFactor, float targetScale, float focusX, float focusY) {
        Matrix m = getScaleMatrix(fScaleFactor, mViewport.width(), mViewport.height(), focusX, focusY);

        Point slideOffset = getSlideOffset(true);
        float[] topLeftOfView = { slideOffset.x, slideOffset.y };
        float[] topLeftOfUpdatedView = { 0.0F, 0.0F };
        m.mapPoints(topLeftOfUpdatedView, topLeftOfView);

        mScale = targetScale;
        nativeSetScale(mAdaptor, mScale, false, false);

        int nScrollMinX = Math.min(mBoundFormsRect.left, 0);
        int nScrollMinY = Math.min(mBoundFormsRect.top, 0);

        int nScrollX = (int) ((-1) * (nScrollMinX) - topLeftOfUpdatedView[0]);
        int nScrollY = (int) ((-1) * (nScrollMinY) - topLeftOfUpdatedView[1]);

        nScrollX = Math.max(nScrollX, 0);
        nScrollY = Math.max(nScrollY, 0);

        if (isHorizontalScrollMode()) {
            nScrollX += mDefaultPageSize.x * mWorkingPageIndex;
        } else {
            nScrollY += mDefaultPageSize.y * mWorkingPageIndex;
        }

        nScrollX = nScrollX - mViewport.left;
        nScrollY = nScrollY - mViewport.top;

        doScroll(nScrollX, nScrollY, true);

        if (mIsTextEditing && (null != mTextEditor)) {
            mTextEditor.resetLocation();
        }
    }

    private void updateScalePage() {
        resetMediaScreen();
        if (mIsTextEditing) {
            mTextEditor.update(false);
        }
    }

    /**
     * Clamps the accumulated pinch factor so mScale * factor stays within 10 and 400 percent, both
     * scaled by the base zoom ratio. At mScale 100 and ratio 100, a factor of 5 (500) becomes 4.0;
     * at ratio 150 the limits become 15 and 600.
     */
    private float clampScaleFactor(float fCurrentScaleFactor) {
        float fFactor = mScale * fCurrentScaleFactor;
        int nZoomRatio = 100;
        if (mHslApp != null) {
            nZoomRatio = mHslApp.getBaseZoomRatio();
        }

        float fMaxPercent = 400.0F * ((float) nZoomRatio / 100.0F);
        float fMinPercent = 10.0F * ((float) nZoomRatio / 100.0F);
        if (fFactor < fMinPercent) {
            fCurrentScaleFactor = fMinPercent / mScale;
        } else if (fFactor > fMaxPercent) {
            fCurrentScaleFactor = fMaxPercent / mScale;
        }

        return fCurrentScaleFactor;
    }

    /**
     * Called by doScale as (factor, view width, view height, pinch x, pinch y). prescaleFactor is
     * the factor at which the page exactly fits the view on that axis. The part of the zoom during
     * which the page is narrower than the view is anchored at the view centre, and the part during
     * which it is wider at the pinch point. Separate horizontal and vertical matrices go to the
     * listener, and the combined one is returned.
     */
    protected Matrix getScaleMatrix(float targetScale, float focusX, float focusY, float fixedFocusX, float fixedFocusY)
    {

        Matrix preScaleMatrix = new Matrix();
        Matrix hforScaleMatrix = new Matrix();
        Matrix vforScaleMatrix = new Matrix();

        // Content size is the page size at the current zoom: a 1000-wide page at 150 percent is
        // 1500.
        Point point = getSlideOffset(true);
        int[] originPageSize = nativeGetPageSize(mAdaptor);
        int contentWidth = (int) (originPageSize[0] * (mScale / 100.0f));
        int contentHeight = (int) (originPageSize[1] * (mScale / 100.0f));
        float left = point.x;
        float top = point.y;
        float right = point.x + contentWidth;
        float bottom = point.y + contentHeight;

        // For example, a view 1000 wide with content 2000 wide gives 0.5, so zooming to 1.2 stays
        // above 1 and the whole scale is anchored at the pinch point.
        float prescaleFactor = (float) focusX / (float) contentWidth;
        float procaleFactor = (float) focusY / (float) contentHeight;

        float widthfocus = (float) focusX / 2.0F;
        float heightfocus = (float) focusY / 2.0F;

        if (prescaleFactor < targetScale) {
            if (1 < prescaleFactor) { // 화면보다 콘텐츠가 작을때만..

                preScaleMatrix.postTranslate((float) -widthfocus, 0);
                preScaleMatrix.postScale((float) prescaleFactor, 1);
                preScaleMatrix.postTranslate((float) widthfocus, 0);

                preScaleMatrix.postTranslate((float) -fixedFocusX, 0);
                preScaleMatrix.postScale(targetScale / prescaleFactor, 1);
                preScaleMatrix.postTranslate((float) fixedFocusX, 0);

            hforScaleMatrix.postTranslate((float) -widthfocus, 0);
            hforScaleMatrix.postScale((float) prescaleFactor, 1);
            hforScaleMatrix.postTranslate((float) widthfocus, 0);
            hforScaleMatrix.postTranslate((float) -fixedFocusX, 0);
            hforScaleMatrix.postScale(targetScale / prescaleFactor, 1);
            hforScaleMatrix.postTranslate((float) fixedFocusX, 0);

            } else {
                preScaleMatrix.postTranslate((float) -fixedFocusX, 0);
                preScaleMatrix.postScale(targetScale, 1);
                preScaleMatrix.postTranslate((float) fixedFocusX, 0);

                hforScaleMatrix.postTranslate((float) -fixedFocusX, 0);
                hforScaleMatrix.postScale(targetScale, 1);
                hforScaleMatrix.postTranslate((float) fixedFocusX, 0);

            }
        } else if (1 > prescaleFactor) {

            preScaleMatrix.postTranslate(-fixedFocusX, 0);
            preScaleMatrix.postScale(prescaleFactor, 1);
            preScaleMatrix.postTranslate(fixedFocusX, 0);

            preScaleMatrix.postTranslate(-widthfocus, 0);
            preScaleMatrix.postScale(targetScale / prescaleFactor, 1);
            preScaleMatrix.postTranslate(widthfocus, 0);

            hforScaleMatrix.postTranslate(-fixedFocusX, 0);
            hforScaleMatrix.postScale(prescaleFactor, 1);
            hforScaleMatrix.postTranslate(fixedFocusX, 0);
            hforScaleMatrix.postTranslate(-widthfocus, 0);
            hforScaleMatrix.postScale(targetScale / prescaleFactor, 1);
            hforScaleMatrix.postTranslate(widthfocus, 0);
        } else {

            preScaleMatrix.postTranslate(-widthfocus, 0);
            preScaleMatrix.postScale(targetScale, 1);
            preScaleMatrix.postTranslate(widthfocus, 0);

            hforScaleMatrix.postTranslate(-widthfocus, 0);
            hforScaleMatrix.postScale(targetScale, 1);
            hforScaleMatrix.postTranslate(widthfocus, 0);
        }

        if (procaleFactor < targetScale) {
            if (1 < procaleFactor) { // 화면보다 콘텐츠가 작을때만..

                preScaleMatrix.postTranslate(0, -heightfocus);
                preScaleMatrix.postScale(1, (float) procaleFactor);
                preScaleMatrix.postTranslate(0, heightfocus);

                preScaleMatrix.postTranslate(0, -fixedFocusY);
                preScaleMatrix.postScale(1, targetScale / procaleFactor);
                preScaleMatrix.postTranslate(0, fixedFocusY);

                vforScaleMatrix.postTranslate(0, -heightfocus);
                vforScaleMatrix.postScale(1, (float) procaleFactor);
                vforScaleMatrix.postTranslate(0, heightfocus);

                vforScaleMatrix.postTranslate(0, -fixedFocusY);
                vforScaleMatrix.postScale(1, targetScale / procaleFactor);
                vforScaleMatrix.postTranslate(0, fixedFocusY);

            } else {

                preScaleMatrix.postTranslate(0, -fixedFocusY);
                preScaleMatrix.postScale(1, targetScale);
                preScaleMatrix.postTranslate(0, fixedFocusY);

                vforScaleMatrix.postTranslate(0, -fixedFocusY);
                vforScaleMatrix.postScale(1, targetScale);
                vforScaleMatrix.postTranslate(0, fixedFocusY);
            }
        } else if (1 > procaleFactor) {

            preScaleMatrix.postTranslate(0, -fixedFocusY);
            preScaleMatrix.postScale(1, procaleFactor);
            preScaleMatrix.postTranslate(0, fixedFocusY);

            preScaleMatrix.postTranslate(0, -heightfocus);
            preScaleMatrix.postScale(1, targetScale / procaleFactor);
            preScaleMatrix.postTranslate(0, heightfocus);

            vforScaleMatrix.postTranslate(0, -fixedFocusY);
            vforScaleMatrix.postScale(1, procaleFactor);
            vforScaleMatrix.postTranslate(0, fixedFocusY);

            vforScaleMatrix.postTranslate(0, -heightfocus);
            vforScaleMatrix.postScale(1, targetScale / procaleFactor);
            vforScaleMatrix.postTranslate(0, heightfocus);
        } else {

            preScaleMatrix.postTranslate(0, -heightfocus);
            preScaleMatrix.postScale(1, targetScale);
            preScaleMatrix.postTranslate(0, heightfocus);

            vforScaleMatrix.postTranslate(0, -heightfocus);
            vforScaleMatrix.postScale(1, targetScale);
            vforScaleMatrix.postTranslate(0, heightfocus);
        }

        RectF beforeScalingviewRect = new RectF(left, top, right, bottom);
        preScaleMatrix.mapRect(beforeScalingviewRect);

        RectF beforewidthRect = new RectF(left, 0, right, 0);
        hforScaleMatrix.mapRect(beforewidthRect);

        RectF beforeheightRect = new RectF(0, top, 0, bottom);
        vforScaleMatrix.mapRect(beforeheightRect);

        left = beforeScalingviewRect.left;
        top = beforeScalingviewRect.top;
        right = beforeScalingviewRect.right;
        bottom = beforeScalingviewRect.bottom;

        float xoffset = 0;
        float yoffset = 0;
        float rectwidth = right - left;
        float rectheight = bottom - top;

        // Only when the content was wider than the view beforehand: if it is still wider, a gap at
        // either edge is closed, otherwise it is centred. For example, content scaled to 100..700
        // in a 1000 view has its centre at 400 and is shifted by 100.
        if (1 > prescaleFactor) {

            if (rectwidth > focusX) { // rect.width() 화면너비보다 크면...
                if (left > 0) {
                    xoffset = -left; // clamp
                }
                if (right < focusX) {
                    xoffset = (focusX - right);
                }
            } else { // rect.width() 화면너비보다 작은면....
                // 페이지좌표0 좌측과 viewrect.right 우측이 거리가 같게 오프셋주기
                float off = left + rectwidth / 2;
                xoffset = (widthfocus - off);

            }
        }

        if (1 > procaleFactor) {

            if ((rectheight > focusY)) { // rect.height() 화면높이보다 크면...
                if (top > 0) {
                    yoffset = -top; // clamp
                }
                if (bottom < focusY) {
                    yoffset = (focusY - bottom);
                }
            } else { // rect.height() 화면높이보다 작은면....
                // 페이지좌표0 위쪽과 viewrect.bottom 아래쪽이 거리가 같게 오프셋주기
                float off = top + rectheight / 2;
                yoffset = (heightfocus - off);
            }
        }
        // The same correction is applied to the combined matrix and, one axis each, to the
        // per-axis matrices, so all three agree.
        preScaleMatrix.postTranslate(xoffset, yoffset);
        hforScaleMatrix.postTranslate(xoffset, 0);
        vforScaleMatrix.postTranslate(0, yoffset);

        if (mListener != null) {
            mListener.onMatrixChanged(hforScaleMatrix, vforScaleMatrix);
        }
        return new Matrix(preScaleMatrix);
    }

    /**
     * Style 3 only: a page without a slide note gets one by running the app action with the page
     * index as parameter. The action is released after running.
     */
    private void insertSlideNote(int nPageIndex) {

        if (mViewStyle != 3) {
            return;
        }

        if (nativeIsExistSlideNote(mAdaptor, nPageIndex)) {
            return;
        }

        HslAction hslAction = mHslApp.createAction(34212);
        if (hslAction == null) {
            return;
        }

        HncParameterSet parameterSet = new HncParameterSet(519);
        parameterSet.setUInt(16384, 8, nPageIndex);
        hslAction.runWithUpdatesPaused(parameterSet);
        hslAction.release();
    }


    /**
     * Rebuilds the media overlay for the selected media shape. The old overlay is cleared before
     * any checks, so every later early return (dialog shown, no media selection, no id or path)
     * leaves it hidden. mListener must be set, because it is read unconditionally. The shape rect
     * is normalised, so (300, 50, 100, 200) becomes (100, 50, 300, 200).
     */
    private boolean initMediaScreen(int mediaLoopDuration) {
        if (mHslMediaScreen == null)
            return false;

        if (mHslApp.isProgressing()) {
            return false;
        }

        final boolean bEnabled = mListener.isEditingEnabled();

        resetMediaScreen();

        if (mHslApp.isShowDlg()) {
            return false;
        }

        if (!isSelectMediaShape())
            return false;

        final int shapeId = nativeGetSelectShapeID(mAdaptor);
        final String path = nativeGetSelectMediaPath(mAdaptor);
        final boolean isRepeatOption = nativeIsRepeatOptionMedia(mAdaptor);
        final boolean isVideoShape = isVideoShape();

        if (shapeId == -1 || path == null) {
            return false;
        }

        Rect rect = nativeGetSelectMediaShapeDeviceRect(mAdaptor);
        if (rect.left > rect.right) {
            final int tmp = rect.left;
            rect.left = rect.right;
            rect.right = tmp;
        }

        if (rect.top > rect.bottom) {
            final int tmp = rect.top;
            rect.top = rect.bottom;
            rect.bottom = tmp;
        }


        mHslMediaScreen.addMedia(shapeId, path, null, rect, isVideoShape,
                mIsRTL, isRepeatOption, false);
        mHslMediaScreen.setVisibility(View.VISIBLE);
        if (bEnabled) {
            mListener.onFocusChanged2(true);
        }

        return true;
    }

    /**
     * Replaces any pending reset request, so several calls run one reset.
     */
    private void postUpdateResetPage() {
        mHandler.removeMessages(MESSAGE_UPDATE_RESETPAGE);
        mHandler.sendEmptyMessage(MESSAGE_UPDATE_RESETPAGE);
    }

    /**
     * The toast text is the zoom over the base ratio as a percent: a scale of 150 with ratio 150
     * shows " 100% ", and right-to-left puts the sign first. It is shown on the UI thread unless
     * the activity is finishing.
     */
    private void updateScaleToast(float finalFactor) {
        if (mAdaptor == 0 || mHslApp.isFileOpen() == false) {
            return;
        }

        int zoomRatio = mHslApp.getBaseZoomRatio();
        final String scaleText = String.format(mIsRTL ? " %%%.0f " : " %.0f%% ", finalFactor * ((float) 100 / zoomRatio));

        ((Activity)getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (((Activity) getContext()).isFinishing() == false) {
                    showScaleToast(scaleText);
                }
            }
        });
    }

    /**
     * Shows "current/last" page numbers offset by the first slide number, for example "1/10" for
     * index 0 of 10 starting at 1. The toast is placed 10 dp inside the top-right corner of this
     * view, or the top-left for right-to-left, with its width measured from the message text.
     */
    public void showPageToast() {
        if (mHslApp == null || mHslApp.isFileOpen() == false) {
            return;
        }

        final String info = getPageInfo();

        if (mHslApp != null) {
            mHslApp.updatePageInfo(info);
        }

        if (mEditorViewToast == null) {
            mEditorViewToast = Toast.makeText(this.getContext(), info, Toast.LENGTH_SHORT);
        } else {
            mEditorViewToast.setText(info);
        }

        int[] screenPos = new int[2];
        this.getLocationOnScreen(screenPos);

        if (mToastPaint == null) {
            TextView textView = (TextView) mEditorViewToast.getView().findViewById(android.R.id.message);
            mToastPaint = new Paint();
            mToastPaint.setTextSize(textView.getTextSize());
        }
        // A measured width of 0 falls back to 96 dp plus padding.
        int nWidth = (int) mToastPaint.measureText(info) + mEditorViewToast.getView().getPaddingLeft() + mEditorViewToast.getView().getPaddingRight();
        if (nWidth == 0) {
            nWidth = AndroidUtils.dpToPx(getContext(), 96) + mEditorViewToast.getView().getPaddingLeft() + mEditorViewToast.getView().getPaddingRight();
        }

        final int nMargin = AndroidUtils.dpToPx(getContext(), 10);
        final int xOffset = (mIsRTL ? (int) screenPos[0] + nMargin : screenPos[0] +  getWidth() - nWidth - nMargin);
        final int yOffset = (screenPos[1] + nMargin);
        mEditorViewToast.setGravity(Gravity.LEFT | Gravity.TOP, xOffset, yOffset);
        mEditorViewToast.show();
    }

    private String getPageInfo() {

        int nFirstSlideNum = mHslApp.getFirstSlideNum();

        String info = (mWorkingPageIndex + nFirstSlideNum) + "/" + (nFirstSlideNum + mPageCount - 1);

        return info;
    }

    /**
     * Shares mEditorViewToast with the page toast, so either one replaces the other's text.
     * Suppressed when isShowPageScaleToast(false) was called; pinch start turns it back on.
     */
    private void showScaleToast(final String scaleText) {
        if (mHslApp == null)
            return;

        if (mIsShowPageScaleToast == false)
            return;

        Activity activity = (Activity) getContext();
        if (activity == null)
            return;

        if (activity.isFinishing())
            return;

        if (mEditorViewToast == null) {
            mEditorViewToast = Toast.makeText(activity, scaleText, Toast.LENGTH_SHORT);
        } else {
            mEditorViewToast.setText(scaleText);
        }

        int[] screenPos = new int[2];
        this.getLocationOnScreen(screenPos);

        if (mScaleToastPaint == null) {
            TextView textView = (TextView) mEditorViewToast.getView().findViewById(android.R.id.message);
            mScaleToastPaint = new Paint();
            mScaleToastPaint.setTextSize(textView.getTextSize());
        }
        int nWidth = (int) mScaleToastPaint.measureText(scaleText) + mEditorViewToast.getView().getPaddingLeft() + mEditorViewToast.getView().getPaddingRight();
        if (nWidth == 0) {
            nWidth = AndroidUtils.dpToPx(getContext(), 96) + mEditorViewToast.getView().getPaddingLeft() + mEditorViewToast.getView().getPaddingRight();
        }

        final int nMargin = AndroidUtils.dpToPx(getContext(), 10);
        final int xOffset = (mIsRTL ? (int) screenPos[0] + nMargin : screenPos[0] +  getWidth() - nWidth - nMargin);
        final int yOffset = (screenPos[1] + nMargin);
        mEditorViewToast.setGravity(Gravity.LEFT | Gravity.TOP, xOffset, yOffset);
        mEditorViewToast.show();
    }

    public void isShowPageScaleToast(boolean isShow) {
        mIsShowPageScaleToast = isShow;
    }

    /**
     * Refreshes after the working page changed: resets the cache surface, re-reads the index, runs
     * the prepared move animation, clears media and shows the page toast. A change with the scroll
     * flag queues the work page for rendering; otherwise the content view is marked changed and
     * updated. The flag is cleared for the next change.
     */
    private void updateChangePage(boolean isChangeSlide) {
        if (mContentView == null) {
            return;
        }
        resetCacheSurface();

        mWorkingPageIndex = nativeGetWorkingPageIndex(mAdaptor);
        mContentView.setPageIndex(mWorkingPageIndex);

        if(mIsMoveAnimation) {
            startMoveAnimation();
        }

        resetMediaScreen();
        showPageToast();

        if (mIsChangePageAutoScroll) {
            HslSlideContentView.PagePanel workPagepanel = mContentView.getWorkPagepanel();
            if (workPagepanel != null) {
                if(mContentView.renderThread != null) {
                    workPagepanel.enqueueForRender();
                }

                workPagepanel.enqueueForRender();
            }
        } else {
            mContentView.setChangePage(true);
            mContentView.requestUpdate(1, 0);
        }

        mIsChangePageAutoScroll = false;
    }

    private void updateLivePreview() {
        if (mContentView == null) return;
        mContentView.invalidate();
    }

    /**
     * While the app is in its start-load phase this runs once until initResetPage. It refreshes
     * page index and count, and during progress it only records a deferred reset (when a file is
     * open) for endProgressing. Otherwise it re-renders content, asynchronously through the
     * invalidate message when erase is set, unless isNew. It then updates page info, queues the
     * page toast after 1 s when a layout toast is pending and triggers update 3.
     */
    public void updateResetPage(boolean erase, boolean isNew) {
        if (mHslApp == null) {
            return;
        }

        if (mContentView == null) {
            return;
        }

        if (mHslApp.getStartLoadViewProperty()) {
            if (mInitResetPage) return;
            mInitResetPage = true;
        }

        mWorkingPageIndex = nativeGetWorkingPageIndex(mAdaptor);
        mPageCount = nativeGetPageCount(mAdaptor);

        mContentView.setPageIndex(mWorkingPageIndex);

        if (!mHslApp.getStartLoadViewProperty()) {
            mContentView.scheduleDelayedUpdate();
        }

        if (mHslApp.isProgressing()) {
            if (mHslApp.isFileOpen()) {
                mIsProgressingEndUpdateResetPage = true;
            }
            return;
        }

        resetMediaScreen();
        mIsChangeSizeTextEditer = false;

        if (!isNew) {
            if (erase) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("erase", true);
                bundle.putBoolean("async", true);
                bundle.putBoolean("updateContent", true);

                mHandler.removeMessages(MESSAGE_INVALIDATE_RECT);
                Message message = mHandler.obtainMessage(MESSAGE_INVALIDATE_RECT, bundle);
                mHandler.sendMessage(message);
            } else {
                setCompleteOnDraw(false);
                mContentView.updatePage(erase, true);
            }

            if (mIsTextEditing) {
                mTextEditor.update(false);
            }
        }

        String pageInfo = getPageInfo();
        if(mHslApp != null) {
            mHslApp.updatePageInfo(pageInfo);
        }

        if(mIsResetLayoutToast) {
            mHandler.removeMessages(MESSAGE_SHOW_PAGE_TOAST);
            mHandler.sendEmptyMessageDelayed(MESSAGE_SHOW_PAGE_TOAST, 1000);
        }

        updateView(3);
    }

    /**
     * While progressing, all six values are stored for endProgressing; otherwise only style and
     * zoom reach the listener.
     */
    private void updateRuler(int style, int zoom, int start, int end, int zeropoint, int dimension) {
        if (mHslApp.isProgressing()) {
            mProgressingRulerStyle = style;
            mProgressingRulerZoom = zoom;
            mProgressingRulerStart = start;
            mProgressingRulerEnd = end;
            mProgressingRulerZeroPoint = zeropoint;
            mProgressingRulerDimension = dimension;
            mProgressingUpdateRuler = true;
        } else {
            if(mListener != null) {
                mListener.onOffsetChanged(style, zoom);
            }
        }
    }

    private Rect getRulerViewRect(int type) {
        if(mListener != null) {
            return mListener.getPageRect(type);
        } else {
            return new Rect(0,0,0,0);
        }
    }

    private void invalidateRuler(int action) {
        if(mListener != null) {
            mListener.onPageSelected(action);
        }
    }

    private void setTextDirection(boolean isRTL) {
        if(mListener != null) {
            mListener.onEditModeChanged(isRTL);
        }
    }

    private void setIndentPos(int leftButton, int rightButton, boolean isfirstbtn) {
        if(mListener != null) {
            mListener.onCaretPositioned(leftButton, rightButton, isfirstbtn);
        }
    }

    private void setUserTabType(int tab) {
        if(mListener != null) {
            mListener.onPageChanged(tab);
        }
    }

    /**
     * While the app is progressing, only the wanted state is recorded and true is returned;
     * endProgressing applies it later. Showing makes the editor visible and focused, shows the
     * keyboard unless typing started the edit, and draws the text cache. Hiding hides the editor,
     * keyboard and handles. update 5 fires only on a real state change, and the listener is always
     * told the current state.
     */
    public boolean showTextEditorView(boolean display, boolean showKeyboard) {
        return showTextEditorView(display, showKeyboard, true);
    }

    public boolean showTextEditorView(boolean display, boolean showKeyboard, boolean isSetTextThumbnail) {
        mIsShowTextEditor = display;

        if (mHslApp.isProgressing()) {
            if (display) {
                mIsProgressingShowText = true;
            } else {
                mIsProgressingShowText = false;
            }
            return true;
        }

        resetContextMenu();
        boolean updateView = (display != mIsTextEditing);

        if (display && !mIsTextEditing) {
            if (mTextEditor != null) {
                mTextEditor.setVisibility(View.VISIBLE);
                mTextEditor.requestFocus();

                if(showKeyboard && !mIsLastActionByEditText) {
                    mTextEditor.showKeyboard(true);
                }
            }
            mIsTextEditing = true;
            mNeedsScroll = true;
            drawText(false);

            if(mHslApp != null) {
                mHslApp.setEditText(true);
            }

            if(isSetTextThumbnail) {
                mTextEditor.updateThumbnail();
            }
        }

        if (!display) {
            if (mTextEditor != null) {
                mTextEditor.setVisibility(View.INVISIBLE);
                mTextEditor.showKeyboard(false);
                mTextEditor.hideAllHandler();
            }
            mIsTextEditing = false;
            mHslApp.setEditText(false);
        }

        if (updateView) {
            mHslApp.updateView(5);
        }

        if (mListener != null) {
            mListener.onEnabledChanged(mIsTextEditing);
        }

        return true;
    }

    public boolean hasTextEditorFocus() {
        if (mHslApp != null && !mHslApp.isReadOnlyMode() && mTextEditor != null) {
            return mTextEditor.hasFocus();
        }
        return false;
    }

    /**
     * Sets the app's force-focus flag before requesting focus, and only when editing without
     * focus.
     */
    public void setFocusTextEditor() {
        if (mIsTextEditing && !mTextEditor.hasFocus()) {
            if(mHslApp != null) {
                mHslApp.setForceRequestFocus(true);
            }

            mTextEditor.requestFocus();
        }
    }

    private Rect getTextEditorViewRect() {
        if (mTextEditor == null) {
            return new Rect(0, 0, 0, 0);
        } else {
            return new Rect(mTextEditor.mX, mTextEditor.mY,
                    mTextEditor.mX + mTextEditor.mWidth,
                    mTextEditor.mY + mTextEditor.mHeight);
        }
    }

    public void hideTextHandlerTemporarily() {
        if(mIsTextEditing) {
            mTextEditor.hideHandlerTemporarily();
        }
    }

    /**
     * Goes through the handler, so handles and caret appear after the messages already queued,
     * such as a pending cache redraw.
     */
    public void showTextHandler() {
        if(mIsTextEditing) mHandler.sendEmptyMessage(MESSAGE_SHOW_TEXT_SELECTION_HANDLER);
    }

    private Rect getCaretRect() {
        if(mTextEditor == null) {
            return new Rect(0, 0, 0, 0);
        } else {
            return mTextEditor.getCaretRect();
        }
    }

    /**
     * Renders the editor text into the native cache at the editor's size; the content view is
     * repainted only when updateContent is true.
     */
    public void drawText(boolean updateContent) {
        if (mTextEditor == null) {
            return;
        }
        synchronized (HslApp.mLock) {
            nativeDrawTextAtCache(mAdaptor, 0, 0, mTextEditor.mWidth, mTextEditor.mHeight);
        }
        if (updateContent && mContentView != null) {
            mContentView.invalidate();
        }
    }

    private void showCaret(boolean display, int x, int y, int width, int height, int lineHeight) {
        if (mTextEditor != null) {
            mTextEditor.showCaret(display, x, y, width, height, lineHeight);
        }
    }

    private void showStartHandler(int x, int y, int width, int height, int margin, int lineHeight, boolean isRTL){
        if (mTextEditor != null) {
            mTextEditor.showStartHandler(x, y, width, height, margin, lineHeight, isRTL);
        }
    }

    private void showEndHandler(int x, int y, int width, int height, int margin, int lineHeight, boolean isRTL){
        if (mTextEditor != null) {
            mTextEditor.showEndHandler(x, y, width, height, margin, lineHeight, isRTL);
        }
    }

    /**
     * Deferred while progressing, like hideSelectionHandler below; endProgressing hides all
     * handles in either case.
     */
    private void hideHandler() {
        if (mHslApp.isProgressing()) {
            mIsProgressingHideTextHandler = true;
            return;
        }
        if (mTextEditor != null) {
            mTextEditor.hideAllHandler();
        }
    }

    private void hideSelectionHandler() {
        if (mHslApp.isProgressing()) {
            mIsProgressingHideTextHandler = true;
            return;
        }
        if(mTextEditor != null) {
            mTextEditor.hideSelectionHandler();
        }
    }

    public void flushInputMethod() {
        if(mIsTextEditing)
            mTextEditor.flushInputMethod();
    }

    private void textSelectionChanged(){
        mHslApp.updateView(8);
    }

    public void restoreSoftInput(){
        if (mCommentView != null && mCommentView.editText.hasFocus()) {
            mCommentView.showKeyboard();
        } else if(mTextEditor != null && mTextEditor.hasFocus()) {
            mTextEditor.showKeyboard(true);
        }
    }

    private void textChanged(){
        mHslApp.updateView(11);
    }

    /**
     * Snapshots the state to restore after a long operation: whether text was being edited, the
     * keyboard state and the action id. All deferred flags are cleared, and the comment popup and
     * a selected media overlay are closed.
     */
    public void startProgressing(int id) {
        mIsProgressingTextUpdate = false;
        mIsProgressTextResize = false;
        mIsProgressingShowText = mIsTextEditing;
        mIsProgressingEndUpdateResetPage = false;
        mIsProgressingScrollPos = false;
        mIsProgressingSetFocusView = false;
        mProgressingActionID = id;
        mIsProgressingHideTextHandler = false;
        if (mTextEditor != null) {
            mIsProgressingKeyboardState = mTextEditor.getKeyboardShowState();
        } else {
            mIsProgressingKeyboardState = false;
        }
        mProgressingUpdateRuler = false;
        closeCommentView();
        if(isSelectMediaShape()) resetMediaScreen();
    }

    /**
     * Replays deferred work in order: scroll position, focus, page reset, handle hiding, then the
     * text editor (shown with resize and thumbnail, or hidden), ruler and media. Action id 32931
     * skips the thumbnail refresh; ids 32934 and 32935 restore the keyboard state captured at
     * start. Returns whether a page reset was deferred.
     */
    public boolean endProgressing() {
        boolean isRedo = (mProgressingActionID == 32931);
        boolean isPageScrolled = mIsProgressingEndUpdateResetPage;

        if (mIsProgressingScrollPos) {
            Int2 pos = getPageScrollOffset();
            int x = mViewport.left - pos.x;
            int y = mViewport.top - pos.y;
            if (mListener != null) {
                mListener.onScrollTo(x, y);
            }
        }
        if (mIsProgressingSetFocusView) {
            updateSetFocusView();
            mIsProgressingSetFocusView = false;
        }
        if (mIsProgressingEndUpdateResetPage) {
            updateResetPage(false, false);
            mIsProgressingEndUpdateResetPage = false;
        }
        if (mIsProgressingHideTextHandler) hideHandler();
        if (mIsProgressingShowText) {
            if (mProgressingActionID == 32934 ||
                    mProgressingActionID == 32935) {
                showTextEditorView(true, mIsProgressingKeyboardState, true);
            } else {
                showTextEditorView(true, true, !isRedo);
            }
            if (mIsProgressingTextUpdate) {
                resizeTextEditor(mProgressTextUpdate_X, mProgressTextUpdate_Y,
                        mProgressTextUpdate_Width, mProgressTextUpdate_Height);
                if (mTextEditor != null) {
                    mTextEditor.update(!isRedo);
                }
                mIsProgressTextResize = false;
            }
            showTextHandler();
            if (!isRedo && mTextEditor != null) {
                mTextEditor.updateThumbnail();
            }
        } else {
            showTextEditorView(false, false);
        }
        if (mProgressingUpdateRuler) {
            updateRuler(
                    mProgressingRulerStyle,
                    mProgressingRulerZoom,
                    mProgressingRulerStart,
                    mProgressingRulerEnd,
                    mProgressingRulerZeroPoint,
                    mProgressingRulerDimension
            );
        }
        if (isSelectMediaShape()) {
            selectMediaShape();
        }
        mIsProgressingShowText = false;

        return isPageScrolled;
    }

    /**
     * Releases screen, cache and page-move bitmaps; the content view redraws them on later
     * updates.
     */
    public void onRecycleBitmap() {
        if (mContentView == null) {
            return;
        }
        mContentView.recycleScreenBitmap(true);
        if (mContentView.pageCache != null) {
            mContentView.pageCache.resetCache(true, true);
        }
        if (mContentView.pageCacheBitmap != null) {
            mContentView.pageCacheBitmap = null;
        }
        if (mPageMoveFirstView != null) {
            mPageMoveFirstView.recycleBitmap();
        }
        if (mPageMoveSecondView != null) {
            mPageMoveSecondView.recycleBitmap();
        }
    }

    public void initResetPage() {
        mInitResetPage = false;
    }

    public void showMediaController() {
        initMediaScreen(mWorkingPageIndex);
    }

    public void hideMediaController() {
        resetMediaScreen();
    }

    /**
     * Start of the working page in scroll coordinates: stride times index on the scroll axis, 0 on
     * the other.
     */
    private Int2 getPageScrollOffset() {
        Int2 pos = new Int2();
        if (isHorizontalScrollMode()) {
            pos.x = mDefaultPageSize.x * mWorkingPageIndex;
            pos.y = 0;
        } else {
            pos.x = 0;
            pos.y = mDefaultPageSize.y * mWorkingPageIndex;
        }

        return pos;
    }

    /**
     * While progressing it records the target, resizes the editor model and remembers whether
     * resize returned false, which makes endProgressing's redraw synchronous. Otherwise it applies
     * layout params, and when the cache needs redrawing (outside pinch, page scroll and suppressed
     * invalidation) it marks mIsChangeSizeTextEditer and queues one invalidate message.
     */
    private boolean resizeTextEditor(int x, int y, int width, int height){

        if (mTextEditor == null) {
            return false;
        }

        if (mHslApp.isProgressing()) {
            mIsProgressingTextUpdate = true;
            mProgressTextUpdate_X = x;
            mProgressTextUpdate_Y = y;
            mProgressTextUpdate_Width = width;
            mProgressTextUpdate_Height = height;

            if (!mTextEditor.resize(x, y, width, height)) {
                mIsProgressTextResize = true;
            }
            return true;
        }

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, x, y);
        params.width = width;
        params.height = height;

        mTextEditor.setLayoutParams(params);

        // Redraw the cache when the editor size changed or a resize is pending
        if ((!mTextEditor.resize(x,  y, params.width, params.height) || mIsProgressTextResize)
                && !isScaling() && !mIsScrollPage && !mIsNotInvalidateRect) {
            mIsChangeSizeTextEditer = true;

            Bundle bundle = new Bundle();
            bundle.putBoolean("erase", true);
            if(mIsProgressTextResize)
                bundle.putBoolean("async", false);
            else
                bundle.putBoolean("async", true);
            bundle.putBoolean("updateContent", true);

            mHandler.removeMessages(MESSAGE_INVALIDATE_RECT);
            Message message = mHandler.obtainMessage(MESSAGE_INVALIDATE_RECT, bundle);
            mHandler.sendMessage(message);
        }

        return true;
    }

    /**
     * Skipped while MediaListener.playShape is selecting natively, so the media overlay is not
     * rebuilt under itself.
     */
    private void selectMediaShape(){
        if(!mMediaClick) {
            initMediaScreen(mWorkingPageIndex);
        }
    }

    /**
     * The text positions are not used. A media selection gets its overlay, anything else clears
     * it, the surface redraws, and the view update is skipped mid-drag.
     */
    private void selectChanged(int start, int end, int leftButton, int rightButton) {
        if(isSelectMediaShape()) {
            selectMediaShape();
        } else {
            resetMediaScreen();
        }

        if(mContentView != null) {
            mContentView.drawOnSurface(false);
        }

        if(!mDragStarted) {
            updateView(1);
        }
    }

    private void trackingChanged(int start, int setencesNumber, int rightPosition, int selectedTextNumber) {
        if (mContentView == null) return;

        mContentView.drawOnSurface(false);
    }

    /**
     * The document counters are not used. During progress only a deferred update is recorded;
     * otherwise media is reselected and the page re-rendered.
     */
    private void documentChanged(int status, int saveType, int canRedo, int canUndo) {
        if(mHslApp.isProgressing()) {
            mHslApp.setProgressingUpdateView(2);
            return;
        }

        selectMediaShape();

        setCompleteOnDraw(false);

        if(mContentView != null) {
            mContentView.updatePage(false, true);
        }

        updateView(2);
    }

    /**
     * The rect is not used. Requests during progress are deferred to the app, and those during
     * free-draw application are ignored. While editing, requests are dropped while a resize redraw
     * is pending and otherwise coalesce into one queued message; during a configuration change
     * they become plain repaints. Outside editing they redraw directly.
     */
    public void invalidateRect(int left, int top, int right, int bottom, boolean isDrawTextAtCacheState) {
        if (mHslApp == null || mContentView == null) {
            return;
        }

        if (mHslApp.isProgressing()) {
            mHslApp.setProgressingUpdateView(2);
            return;
        }

        if(!mDragStarted){
            selectMediaShape();
        }

        if (mIsApplyFreeDraw) {
            return;
        }

        if (mIsTextEditing) {
            if (mIsChangeSizeTextEditer) {
                return;
            }

            if(mHslApp.getConfigurationChanged()) {
                isDrawTextAtCacheState = false;
            }

            Bundle bundle = new Bundle();
            bundle.putBoolean("erase", isDrawTextAtCacheState);
            bundle.putBoolean("async", false);
            bundle.putBoolean("updateContent", isDrawTextAtCacheState);

            mHandler.removeMessages(MESSAGE_INVALIDATE_RECT);
            Message message = mHandler.obtainMessage(MESSAGE_INVALIDATE_RECT, bundle);
            mHandler.sendMessage(message);
        } else {
            setCompleteOnDraw(false);

            if(isDrawTextAtCacheState){
                mContentView.updatePage(false, true);
                mHslApp.updateView(2);
            }else {
                mContentView.invalidate();
            }

            mHslApp.updateView(10);
        }
    }

    private void updateRulerPos(int x, int y) {
    }

    private void updateThumbnailPage(int pageNum) {
    }

    /**
     * Every native call takes mAdaptor. The static synchronized ones also lock the class object,
     * which is separate from HslApp.mLock that Java callers take themselves.
     */
    private static native float nativeGetFitScale(long adaptor);

    private static native int nativeGetPageCount(long adaptor);

    private static native float nativeGetScale(long adaptor);

    private static native Point nativeGetOffset(long adaptor, boolean isDevice);

    private static native void nativeSetScale(long adaptor, float scale,
                                              boolean absolute, boolean runAni);

    private static native boolean nativeIsVideo(long adaptor);

    private static native void nativeSetTextEditorAdaptor(long adaptor,
                                                          long newTextEditorAdaptor);

    private static native void nativeUnSelectAll(long adaptor);

    private static native boolean nativeIsSelectShapes(long adaptor);

    private static native boolean nativeIsTableSelected(long adaptor);

    private static native boolean nativeIsOverOneCellSelected(long adaptor);

    private static native float nativeGetFitScaleAtSize(long adaptor, Object rect);

    private static native int[] nativeGetPageSize(long adaptor);

    private static native float nativeCmToRender(long adaptor, float value);

    private static native int nativeLogicalToDevice(long adaptor, float value);

    private static native Point nativeGetDefaultOffset(long adaptor, Object pageRect,
                                                       float scale);

    private static native float nativeLogicalToDeviceFloat(long adaptor, float value);

    private static native Point nativeGetPageOffset(long adaptor, Object pageRect,
                                                    float scale);

    private static native int nativeDrawPageOnBitmap(long adaptor, Object bitmap,
                                                     Object rect, int pageNum, int flags, boolean clip,
                                                     boolean isExport, Rect clipRect, boolean type, boolean isHidden);

    private static native void nativeDrawToScaleOnBitmap(long adaptor, Object bitmap,
                                                         float ratio, Object rect, Point rect2, boolean clip, Rect rect5);

    private static native void nativeDrawToScaleOnSurface(long adaptor, Object surface,
                                                          float ratio, Object pt, Point rect, boolean clip, Rect rect5);

    private static native void nativeDrawOnSurface(long adaptor, Object surface,
                                                   int type, Point size, int x, boolean y, Rect pt, boolean scale,
                                                   boolean clip);

    private static native void nativeDrawTextToScaleOnBitmap(long adaptor, Object bitmap,
                                                             float ratio, Rect rect);

    private static native boolean nativeIsRepeatOptionMedia(long adaptor);

    private static native Object nativeGetScrollPos(long adaptor, Object rect, float scale);

    private static native int nativeDrawPageOnBitmapSize(long adaptor, Object bitmap,
                                                         Object rect, Object rect2, boolean switchBB, Rect pt, boolean scale);

    private static native int nativeDrawTrackingOnBitmap(long adaptor, Object bitmap,
                                                         Object rect, int shapeID);

    private static native int nativeDrawPrepareTrackingShape(long adaptor, Object bitmap,
                                                             int shapeID);

    private static native boolean nativeIsSelectMediaShape(long adaptor);

    private static native int nativeGetSelectShapeID(long adaptor);

    private static native boolean nativeIsExistSlideNote(long adaptor, int shapeID);

    private static native String nativeGetSelectMediaPath(long adaptor);

    private static native Rect nativeGetSelectMediaShapeDeviceRect(long adaptor);

    private static native void nativeDrawTextAtCache(long adaptor, int counter, int count2,
                                                     int count3, int count4);

    private static synchronized native Rect nativeGetActiveCommentRect(long adaptor);

    private static native int nativeGetWorkingPageIndex(long adaptor);

    private static native boolean nativeStartTextEditor(long adaptor, float moveX,
                                                        float moveY);

    private static native float[] nativeGetMatrixTransformPoint(long adaptor, int left,
                                                                int top, float scale, Object matrix);

    private static native String nativeGetPageGUIDString(long adaptor, int slideIndex);

    private static native boolean nativeIsFitScale(long adaptor);

    private static native Point nativeGetOffsetToScrollPos(long adaptor, Point pos);

    private static native boolean nativeEditText(long adaptor);

    private static native boolean nativeRunTextEditor(long adaptor);

    private static synchronized native boolean nativeOnTouchCancel(long adaptor,
                                                                   int flag, float x, float y);

    private static synchronized native boolean nativeOnTouchUp(long adaptor, int flag,
                                                               float x, float y);

    private static synchronized native boolean nativeOnTouchMove(long adaptor,
                                                                 int flag, float x, float y);

    private static synchronized native boolean nativeOnTouchDown(long adaptor,
                                                                 int flag, float x, float y, int state);

    private static native int nativeOnTouchHitTest(long adaptor, int x, int y,
                                                   int[] hitResult, int flag, int state);

    private static synchronized native boolean nativeOnDoubleTap(long adaptor,
                                                                 int flag, float x, float y, int state);

    private static synchronized native boolean nativeOnSingleTap(long adaptor,
                                                                 int flag, float x, float y, boolean isDevice, int state);

    private static synchronized native boolean nativeOnSingleTapUp(long adaptor,
                                                                   int flag, float x, float y, boolean isDevice, int state);

    private static synchronized native int nativeResetShapeCache(long adaptor);

    private static synchronized native int nativeResetStateEditor(long adaptor);

    private static native boolean nativeOnMouseWheel(long adaptor,
                                                     Point pt, int type, float ratio);

    private static synchronized native boolean nativeOnDrag(long adaptor, float x,
                                                            float y, int flag, int state);

    private static native float nativeGetDefaultScale(long adaptor, Object rect);

    private static native boolean nativeOnKeyEvent(long adaptor, int keycode,
                                                   boolean contentPage, boolean type);

    private static native void nativeSetSelectStateEditor(long adaptor);

    private static synchronized native void nativeShowView(long adaptor);

    private static synchronized native void nativeSaveScale(long adaptor);

    private static synchronized native void nativeRestoreScale(long adaptor);

    private static synchronized native void nativeResetViewSize(long adaptor);

    private static synchronized native int nativeUpdate(long adaptor);

    private static synchronized native PointF nativeGetPageCacheOffset(long adaptor,
                                                                       int pageNum);

    private static synchronized native float nativeGetPageCacheZoom(long adaptor,
                                                                    int pageNum);

    private static synchronized native Int2 nativeGetPageCacheSize(long adaptor,
                                                                   int pageNum);

    private static native void nativeClearCacheSurface(long adaptor, boolean hideViews);

    private static synchronized native int nativeDrawPageAtCache(long adaptor,
                                                                 Bitmap bitmap, int index, Int2 size, String guid, boolean persist);

    private static synchronized native boolean nativeOnHoverEvent(long adaptor,
                                                                  float x, float y, int type);

    private static synchronized native boolean nativeIsIntersectSelection(long adaptor);

    private static synchronized native void nativeCancelDragging(long adaptor);

    private static synchronized native boolean nativeIsDragging(long adaptor);

    private static synchronized native int nativeOnDraw(long adaptor,
                                                        int index, Rect rect, boolean isExport);

    private static synchronized native boolean nativeOnRButtonDown(long adaptor,
                                                                   Point pt);

    private static synchronized native boolean nativeOnRButtonUp(long adaptor,
                                                                 Point pt);

    private static synchronized native int nativeDrawLivePreview(long adaptor,
                                                                 Object canvas);

    private static synchronized native boolean nativeIsContainSelectBounds(long adaptor,
                                                                           Point pt);

    private static native void nativeResetCacheSurface(long adaptor);

    private static native void nativeCreateCacheSurface(long adaptor,
                                                        int width, int height);

    private static synchronized native void nativeSetCommentString(long adaptor,
                                                                   String str, int page_num, int parent_shape);

    private static synchronized native void nativeSetPageScrollType(long adaptor, int scrollType);

	/**
	 * The constructor's reverse and targetPage arguments are not kept; mTargetPage starts at -1.
	 * toPreviousPage targets the previous index only when the viewport sits exactly at the page's
	 * leading edge (left bound, or the right bound in right-to-left). On the first page it pulls
	 * the glow and sets mIsEdge instead.
	 */
	final class PreviousPageEdge {
		boolean mIsEdge = false;
		private Rect mBounds;
		int mTargetPage;

		public PreviousPageEdge(boolean reverse, Rect bounds, int targetPage) {
			mBounds = bounds;
			mTargetPage = -1;
		}

		public final PreviousPageEdge toPreviousPage() {
			boolean edgePage = (mIsRTL ? mViewport.left == mBounds.right
					: mViewport.left == mBounds.left);

			if (edgePage) {
				if (mWorkingPageIndex > 0) {
					mTargetPage = mWorkingPageIndex - 1;
				} else {
					if (mIsRTL) {
						onPullEndEdgeEffect(300);
						if (!isFinishedBeginEdgeEffect()) {
							onReleaseBeginEdgeEffect();
						}
					} else {
						onPullBeginEdgeEffect(300);
						if (!isFinishedEndEdgeEffect()) {
							onReleaseEndEdgeEffect();
						}
					}
					mIsEdge = true;
				}

			}

			return this;
		}
	}

	/**
	 * Mirror of PreviousPageEdge for the trailing edge: the right bound, or the left in
	 * right-to-left, targets the next index, and the last page only glows.
	 */
	final class NextPageEdge {
		boolean mIsEdge = false;
		private Rect mBounds;
		int mTargetPage;

		public NextPageEdge(boolean reverse, Rect bounds, int targetPage) {
			mBounds = bounds;
			mTargetPage = -1;
		}

		public final NextPageEdge toNextPage() {
			boolean edgePage = (mIsRTL ? mViewport.left == mBounds.left
					: mViewport.left == mBounds.right);

			if (edgePage) {
				if (mWorkingPageIndex < mPageCount - 1) {
					mTargetPage = mWorkingPageIndex + 1;
				} else {
					if (mIsRTL) {
						onPullBeginEdgeEffect(300);
						if (!isFinishedEndEdgeEffect()) {
							onReleaseEndEdgeEffect();
						}
					} else {
						onPullEndEdgeEffect(300);
						if (!isFinishedBeginEdgeEffect()) {
							onReleaseBeginEdgeEffect();
						}
					}
					mIsEdge = true;
				}

			}

			return this;
		}
	}

	/**
	 * scale accumulates the pinch factor relative to the zoom at pinch start and is reset to 1
	 * when the pinch ends; focusX and focusY are the latest pinch centre in view coordinates.
	 */
	final class ScaleGestureHandler implements
			ScaleGestureDetector.OnScaleGestureListener {
		public float scale = 1.0f;
		public float focusX = 0.0f; // screen
		public float focusY = 0.0f; // screen

		private ScaleGestureHandler() {
		}

		@Override
		public final boolean onScale(ScaleGestureDetector detector) {
			float factor = detector.getScaleFactor();
			// The raw factor multiplies into scale before the near-1 check, so small steps still
			// add up even when they do not redraw.
			scale *= detector.getScaleFactor();
			focusX = detector.getFocusX();
			focusY = detector.getFocusY();

			scale = clampScaleFactor(scale);

			// The zoom shown to the user: mScale 100 with scale 1.5 gives 150, displayed as " 150%
			// " at base ratio 100.
			float zoom = mScale * scale;

			if (factor < 1.002f && factor > 0.998f) {
				return true;
			}

			// The first real change of a pinch raises the abort flag so background rendering
			// stops; later steps do not repeat it.
			if (!mIsScaling) {
				mHslApp.setRunningAbort(true);
			}
			mIsScaling = true;

			// The content view draws its cached bitmap scaled about this pivot instead of
			// re-rendering on every step.
			Point scalePivot = new Point((int) focusX, (int) focusY);
			if (mContentView != null) {
				HslSlideContentView view = mContentView;
				view.viewport = view.pageLayout.getViewport();
				view.scale = scale;
				view.scalePivot = scalePivot;
				view.invalidate();
			}

			int ratio = mHslApp.getBaseZoomRatio();
			final float scalePercent = (zoom * (100f / ratio));
			final String scaleText = String.format(mIsRTL ? " %%%.0f "
					: " %.0f%% ", scalePercent);

			((Activity) getContext()).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (!((Activity) getContext()).isFinishing()) {
						showScaleToast(scaleText);
					}
				}
			});

			if (mHslApp != null) {
				mHslApp.updateZoomCombo(scaleText);
			}

			if (mListener != null) {
				mListener.onScaleChanged(zoom);
			}

			return true;
		}

		/**
		 * Stops any fling and pauses rendering and thumbnails, then seeds scale and focus from the
		 * detector. When a file is open and the work page exists, the pinch bitmap is drawn from
		 * the current viewport. Comments, menus, caret, handles, media and selection are hidden
		 * for the pinch.
		 */
		@Override
		public final boolean onScaleBegin(ScaleGestureDetector detector) {
			if (mContentView == null) {
				return false;
			}

			mIsShowPageScaleToast = true;
			abortFling();

			mContentView.suspendThreads();

			suspendThreadThumbnailView();

			scale = detector.getScaleFactor();
			focusX = detector.getFocusX();
			focusY = detector.getFocusY();

			scale = clampScaleFactor(scale);

			Point scalePivot = new Point((int) focusX, (int) focusY);
			HslSlideContentView view = mContentView;
			if (view.slideApp.isFileOpen() && view.slideApp.isInitFrame()
					&& !view.slideApp.isProgressing()
					&& view.getWorkPagepanel() != null) {
				view.viewport = view.pageLayout.getViewport();
				view.scale = scale;
				view.scalePivot = scalePivot;
				// The render thread is paused before the check, so the cache bitmap is filled only
				// when the work page is not already rendering.
				view.renderThread.pause();
				if (!view.isWorkPageRendering()) {
					// draw the scaled page into the cache bitmap from the viewport origin
					Point origin = new Point(view.viewport.left,
							view.viewport.top);
					view.pageLayout.drawToScaleOnBitmap(view.screenBitmap,
							scale, scalePivot, origin);
				}
				view.invalidate();
			}
			mContentView.setScalePage(true);
			hideCommentView();
			clearContextMenu();

			if (mIsTextEditing) {
				mTextEditor.showCaret(false, 0, 0, 0, 0, 0);
				mTextEditor.hideAllHandler();
			}

			resetMediaScreen();

			if (mListener != null)
				mListener.hideSelection();

			return true;
		}

		/**
		 * zoom is computed from the unclamped scale before clamping. A result within 0.2% of 1
		 * cancels: rendering resumes and the current page repaints. Otherwise the cache surface is
		 * reset, doScale applies the zoom and scroll, the listener hears the new zoom, and the
		 * page is fully re-rendered before threads resume.
		 */
		@Override
		public final void onScaleEnd(ScaleGestureDetector detector) {
			if (mHslApp == null)
				return;
			if (mContentView == null)
				return;

			float zoom = (mScale * scale);

			scale = clampScaleFactor(scale);

			if (scale < 1.002f && scale > 0.998f) {
				mIsScaling = false;
				mIsScaleEnd = true;

				if (mListener != null) {
					mListener.onZoomChanged(zoom);
				}

				scale = 1.0f;
				focusX = 0.0f;
				focusY = 0.0f;

				mHslApp.setRunningAbort(false);
				mContentView.resumeThreads();
				selectMediaShape();
				mContentView.resetCurrentPage();
				mContentView.invalidate();
				return;
			}

			resetCacheSurface();

			doScale(scale, zoom, focusX, focusY);
			updateScalePage();

			mIsScaling = false;
			mIsScaleEnd = true;

			if (mListener != null) {
				mListener.onZoomChanged(zoom);
			}

			scale = 1.0f;
			focusX = 0.0f;
			focusY = 0.0f;

			mContentView.setScalePage(true);
			mContentView.updatePage(true, false);
			mHslApp.setRunningAbort(false);
			mContentView.resumeThreads();
			mContentView.resetCurrentPage();
			selectMediaShape();
		}
	}

}
