package com.lordedor.office.hcell;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;
import android.view.DragEvent;
import android.view.GestureDetector;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.FrameLayout;
import android.widget.Scroller;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.common.HspInputEvent;
import com.lordedor.office.common.PointerIconHelper;
import com.lordedor.office.common.TouchOverlay;
import com.lordedor.office.hcell.utils.DebugLog2;

public class HclView extends FrameLayout implements InputConnection {
	public HclApp mHclApp = null;
	public HclDoc mHclDoc = null;
	public HclViewLayout mHclLayout = null;
	public Context mContext = null;
	public long mViewAdaptor = 0;
	public boolean mIsFileOpened = false;
	public boolean mIsAbleDrawForOpenning = false;
	public boolean mIsFling = false;
	public boolean mIsScaling = false;
	public boolean mIsScrolling = false;
	public boolean mAutoScroll = false;
	
	public int mScrollFlag = 0;

	public Scroller mScroller = null;
	public int mRowHeaderWidth = 40;
	public int mColHeaderHeight = 30;
	public HclSurfaceView mSurfaceView = null;
	public boolean mLayoutRTL = false;
	public int mRecognizeMode = 0;
	public boolean mLockInvalidate = false;

	private InputSource mInputSource = null;
	private HclColHeaderView mColHeaderView = null;
	private HclRowHeaderView mRowHeaderView = null;
	private float mMoveX;
	private float mMoveY;
	private Rect mViewport = new Rect();
	private Handler mHandler = null;
	private boolean mIsTouchUp = true;
	private boolean mTouchDown = false;
	private boolean mTouchMove = false;
	private boolean mDragShapeStarted = false;
	private boolean mIsCopyDrag = false;
	private boolean mIsMouse = false;
	private boolean mIsTouchPad = false;

	private GestureDetector mGestureScrollDetector = null;
	private GestureDetector mGestureTapDetector = null;
	private ScaleGestureDetector mScaleDetector = null;

	// mode for touch event: 0 cells, 1 row header, 2 column header
	private int mTouchArea = 0;
	private long mEventTime = 0;
	private boolean isDragExited = false;
	private boolean isDragEntered = false;
	private boolean mPickRangeMode = false;
	private TouchOverlay mRecognizeHandler = null;

	private float mPopupPointX;
	private float mPopupPointY;
	private int mHitTest;
	private int mStateHoverIcon;

	/*
	 * Control HOVERING Icon
	 */
	private int mEdgeSize;
	private int mEdgeDistance;

	public interface ViewObserver {
		public Rect getEditorViewRect();

		public void onFlingEnd();

		public void onFlingStart();

		public void onFocusChanged(boolean hasFocus, int direction, Rect previouslyFocusedRect);

		public void onLayout(boolean changed, int left, int top, int right, int bottom);

		public void onScaleChanged(float scale, float scaleX, float scaleY);

		public void onScroll();

		public void onTouchDown(float x, float y);

		public void onTouchMove(float x, float y);

		public void onTouchUp(float x, float y);

		public void onUpdateCellInfo();
	}

	/**
	 * This is posted to the UI thread, so mContext must be an Activity. The function popup opens
	 * only for text starting with "=", is passed the text without the "=", and only while the text
	 * editor is active and the popup is not blocked.
	 */
	private void setEqEditText(final String text, final int row, final int col) {
		((Activity) mContext).runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (mHclLayout != null) {
					if (mHclLayout.getEqView() != null) {
						mHclLayout.getEqView().setCellText(text, row, col);
					}
				}
				if (text.startsWith("=")) {
					if (mHclLayout.getTextEditView().isActivated()) {
						if (!mHclLayout.getEqView().isFunctionPopupBlocked()) {
							showFunctionPopup(mHclLayout.getTextEditView(), text.substring(1), true);
						}
					}
				}
			}
		});
	}

	public void scrollView(int flag) {
		// Only a change of flag does anything. Pending message 7 is removed first, so at most one
		// auto-scroll step is queued. Flag 0 stops scrolling and redraws.
		if (mScrollFlag != flag) {
			mScrollFlag = flag;
			mHandler.removeMessages(7);

			if (flag == 0) {
				mIsScrolling = false;
				invalidatePresentationCache(0.0f, 0.0f, 0.0f, 0.0f);
			} else {
				if (mAutoScroll) {
					mHandler.sendEmptyMessageDelayed(7, 100);
				}
			}
		}
	}

	/**
	 * The pointer index comes from the action bits. For example, action 0x0105 (pointer down for
	 * pointer 1) gives (0x0105 & 0xff00) >> 8 = 1.
	 */
	public int getActionIndex(MotionEvent e) {
		return (e.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
	}

	// view option
	public void showHeader(boolean mode) {
		if (mHclDoc != null) {
			mHclDoc.nativeSetShowRowColHeading(mHclDoc.mOuterHandle, mode);
		}
	}

	public boolean getShowHeaderState() {
		if (mHclDoc == null)
			return true;
		return mHclDoc.nativeGetShowRowColHeading(mHclDoc.mOuterHandle);
	}

	public HclHeaderView getRowHeaderView() {
		return mRowHeaderView;
	}

	public HclHeaderView getColHeaderView() {
		return mColHeaderView;
	}

	public void startDrag() {
		DebugLog2.info("Drag Message", "startDrag()");
		HspClipboardManager clipboard = HspClipboardManager.getInstance();
		clipboard.onDragStarted();
		HclAction action = null;
		HncParameterSet param = null;
		action = mHclLayout.createAction(53508);
		if (action == null) {
			return;
		}
		param = new HncParameterSet(action.getSetId());
		action.execute(param);
		action.release();

		ClipData clip = clipboard.getClipData();

		try {
			Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
			if (vibrator != null) {
				vibrator.vibrate(20);
			}
		} catch (Exception e) {}

		// The local state is this view, so a drop with null local state came from another window.
		// DRAG_FLAG_GLOBAL lets the drag leave this window on Android N and later; older versions
		// use startDrag with no flags.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
			startDragAndDrop(clip, new DragShadow(this), this, View.DRAG_FLAG_GLOBAL);
		else
			startDrag(clip, new DragShadow(this), this, 0);

		mAutoScroll = true;
		mIsCopyDrag = true;
	}

	@Override
	public boolean onDragEvent(DragEvent event) {

		if (!mIsFileOpened && !mIsAbleDrawForOpenning)
			return super.onDragEvent(event);

		int action = event.getAction();
		float x = event.getX();
		float y = event.getY();
		float nativeX = 0;
		float nativeY = 0;
		boolean ret = true;
		mMoveX = x;
		// mMoveX and mMoveY are relative to the cell area, without the headers. In LTR, x 100 with
		// a row header of 40 gives 60. RTL mirrors this: width 1000 and x 900 give 1000 - 40 - 900
		// = 60.
		mMoveY = y - mColHeaderHeight;
		if (mLayoutRTL) {
			mMoveX = getWidth() - mRowHeaderWidth - mMoveX;
		} else {
			mMoveX -= mRowHeaderWidth;
		}
		nativeX = getNativeX(x, true);
		nativeY = getNativeY(y, true);
		HspClipboardManager clipboard = HspClipboardManager.getInstance();
		HclEditorCallback frameSite = getFrameSite();
		switch (action) {
			case DragEvent.ACTION_DRAG_STARTED:
				DebugLog2.info("Drag Message", "ACTION_DRAG_STARTED");
				ClipDescription description = event.getClipDescription();
				if (description != null) {
					CharSequence label = description.getLabel();
					if (label != null) {
						// Tab and "HclPivotWS" drags are declined at start, so the cell area takes
						// no part in them. Tab drags are first handed to the tab view.
						if (label.equals("HclTab")) {
							mHclLayout.getTabView().handleDragEvent(event);
							return false;
						} else if (label.equals("HclPivotWS")) {
							return false;
						}
					}
				}
				mAutoScroll = true;
				break;
			case DragEvent.ACTION_DRAG_ENTERED:
				DebugLog2.info("Drag Message", "ACTION_DRAG_ENTERED");
				mAutoScroll = true;
				mDragShapeStarted = true;
				isDragEntered = true;
				mIsCopyDrag = true;
				if (frameSite == null) {
					return false;
				}
				frameSite.clearSelection();
				clipboard.onResume(mContext);
				ret = false;
				break;
			case DragEvent.ACTION_DRAG_LOCATION:
				DebugLog2.info("Drag Message", "ACTION_DRAG_LOCATION" + false);

				ret = onTouchMove(0, nativeX, nativeY);
				break;
			case DragEvent.ACTION_DRAG_ENDED:
				DebugLog2.info("Drag Message", "ACTION_DRAG_ENDED" + false);
				scrollView(0);
				mAutoScroll = false;
				mIsScrolling = false;
				isDragEntered = false;
				isDragExited = false;
				mIsCopyDrag = false;
				clipboard.onDragEnded();
				break;
			case DragEvent.ACTION_DROP:
				DebugLog2.info("Drag Message", "ACTION_DROP " + false);
				ret = onTouchUp(0, nativeX, nativeY);
				scrollView(0);
				mAutoScroll = false;
				mIsScrolling = false;

				nativeSetActivityView(mViewAdaptor, true);
				// dropped from outside this view
				if (event.getLocalState() == null) {
					clipboard.onDragDropped(event.getClipData());
					if (frameSite == null) {
						return false;
					}
					// A video clip restores the saved state without running the drop action; a
					// failed drop action below restores it too.
					if (isVideoClipData(clipboard)) {
						frameSite.restoreState(frameSite.getSavedState());
						return false;
					}
					HclAction dropAction = mHclLayout.createAction(53509);
					if (dropAction == null) {
						return false;
					}
					if (!dropAction.execute(new HncParameterSet(dropAction.getSetId()))) {
						frameSite.restoreState(frameSite.getSavedState());
					}
					dropAction.release();
					onChangeSelection();
				}
				break;
			case DragEvent.ACTION_DRAG_EXITED:
				DebugLog2.info("Drag Message", "ACTION_DRAG_EXITED");
				scrollView(0);
				mAutoScroll = false;
				mIsScrolling = false;
				invalidatePresentationCache(0.0f, 0.0f, 0.0f, 0.0f);
				// Native calls on mViewAdaptor are made while holding mHclApp.mLockNative.
				synchronized (mHclApp.mLockNative) {
					ret = nativeOnTouchCancel(mViewAdaptor, 0, nativeX, nativeY);
				}

				mDragShapeStarted = false;
				isDragExited = true;
				mIsCopyDrag = false;
				break;
			default:
				break;
		}
		return ret;
	}


	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (!mIsFileOpened && !mIsAbleDrawForOpenning)
			return true;
		if (mRecognizeMode > 0)
			return super.dispatchTouchEvent(event);
		final int action = event.getActionMasked();
		// Down and move events stamped earlier than mEventTime are dropped. Up and cancel still
		// pass through, so a gesture already in progress can still finish.
		if (event.getEventTime() < mEventTime) {
			switch (action) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_POINTER_DOWN:
				case MotionEvent.ACTION_MOVE:
					DebugLog2.debug("HclView", "Discarded touch event with time earlier than scale");
					return true;
			}
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	public boolean onGenericMotionEvent(MotionEvent event) {
		if (!mIsFileOpened && !mIsAbleDrawForOpenning)
			return true;
		if ((event.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_SCROLL:
					// A wheel event that is not newer than mEventTime falls through to default and
					// goes to the superclass instead of scrolling.
					if (event.getEventTime() > mEventTime) {
						doWheelScroll(event);
						return true;
					}
				default:
					break;
			}
		}
		return super.onGenericMotionEvent(event);
	}

	@Override
	public boolean onHoverEvent(MotionEvent event) {
		// While scaling, before a file can be drawn, while composing input that cannot be undone,
		// or in recognize modes other than 0 and 2, hover only resets the icon and cursor.
		if (mIsScaling || (!mIsFileOpened && !mIsAbleDrawForOpenning))
			return changeHoverIconAndOnHoverEvent(event);
		if (mInputSource != null) {
			if (mInputSource.isComposing() && !mInputSource.canUndo())
				return changeHoverIconAndOnHoverEvent(event);
		}
		if (mRecognizeMode > 0 && mRecognizeMode != 2) {
			return changeHoverIconAndOnHoverEvent(event);
		}
		int action = event.getAction();
		int index = getActionIndex(event);
		int toolType = event.getToolType(index);
		float x = event.getX(index);
		float y = event.getY(index);
		float nativeX = getNativeX(x, true);
		float nativeY = getNativeY(y, true);
		if (toolType == MotionEvent.TOOL_TYPE_MOUSE) {
			if (action == MotionEvent.ACTION_HOVER_EXIT) {
				setCursor(-1);
				return super.onHoverEvent(event);
			} else if (mColHeaderHeight > 0) {
				boolean isInRowHeader = (!mLayoutRTL && x <= mRowHeaderWidth)
												|| (mLayoutRTL && x >= getWidth() - mRowHeaderWidth);
				boolean isInColHeader = y <= mColHeaderHeight;
				if (!isInRowHeader && isInColHeader)
					return mColHeaderView.handleTouch(event);
				if (isInRowHeader && !isInColHeader) {
					return mRowHeaderView.handleTouch(event);
				}
			}
			onHoverMove(nativeX, nativeY);
			return super.onHoverEvent(event);
		}

		onHoverMove(nativeX, nativeY);
		switch (action) {
			case MotionEvent.ACTION_HOVER_ENTER:
				// fall through
			case MotionEvent.ACTION_HOVER_MOVE:
				int scrollX = 0;
				int scrollY = 0;
				int iconHover = 0;

				// Edge scrolling needs the viewport to be wider and taller than two edge zones. It
				// is skipped for hover moves while a shape drag is running.
				if (mViewport.height() > (mEdgeSize * 2) && mViewport.width() > (mEdgeSize * 2)
						&& !(mDragShapeStarted && action == MotionEvent.ACTION_HOVER_MOVE)) {

					if (x < mEdgeSize) {
						scrollX = -mEdgeDistance;
						iconHover = 1;
					}

					if (x > (getWidth() - mEdgeSize)) {
						scrollX = mEdgeDistance;
						iconHover = 2;
					}

					// Vertical checks run last, so in a corner both offsets are set but the icon
					// is vertical. For example, x < mEdgeSize and y < mEdgeSize gives scrollX =
					// -mEdgeDistance, scrollY = -mEdgeDistance and icon 3.
					if (y < mEdgeSize) {
						scrollY = -mEdgeDistance;
						iconHover = 3;
					}

					if (y > (getHeight() - mEdgeSize)) {
						scrollY = mEdgeDistance;
						iconHover = 4;
					}

					// When the edge icon changes, this returns false at once: no edge scroll
					// message is posted and the superclass is not called. Scrolling is scheduled
					// only by a later hover event in the same edge zone.
					if (iconHover != mStateHoverIcon) {
						mStateHoverIcon = iconHover;
						if (mStateHoverIcon == 1) {
							PointerIconHelper.setPointerIconByName(2, "HOVERING_SCROLLICON_POINTER_07");
						} else if (mStateHoverIcon == 2) {
							PointerIconHelper.setPointerIconByName(2, "HOVERING_SCROLLICON_POINTER_03");
						} else if (mStateHoverIcon == 3) {
							PointerIconHelper.setPointerIconByName(2, "HOVERING_SCROLLICON_POINTER_01");
						} else if (mStateHoverIcon == 4) {
							PointerIconHelper.setPointerIconByName(2, "HOVERING_SCROLLICON_POINTER_05");
						} else {
							PointerIconHelper.setPointerIconByName(2, "HOVERING_SPENICON_DEFAULT");
						}
						return false;
					}

					// message 14 scrolls the view while hovering near an edge
					if (scrollX == 0 && scrollY == 0) {
						mHandler.removeMessages(14);
					} else {
						// The edge scroll fires one second after the pointer rests in an edge
						// zone.
						mHandler.sendMessageDelayed(mHandler.obtainMessage(14, scrollX, scrollY), 1000);
					}
				}

				break;
			case MotionEvent.ACTION_HOVER_EXIT:
				// reset icon value.
				mStateHoverIcon = 0;
				PointerIconHelper.setPointerIconByName(2, "HOVERING_SPENICON_DEFAULT");
				mHandler.removeMessages(14);
				break;
		}

		return super.onHoverEvent(event);
	}

	private void onHoverMove(float x, float y) {
		if (mLockInvalidate)
			return;
		// Judgment for draw rendered Image.
		if (mSurfaceView.getRenderTileCount() == 0) {
			synchronized (mHclApp.mLockNative) {
				nativeOnHoverMove(mViewAdaptor, x, y);
			}
		}
	}

	private boolean changeHoverIconAndOnHoverEvent(MotionEvent event) {
		// The icon is reset only if a scroll icon was set; the cursor is always cleared.
		if (mStateHoverIcon != 0)
			PointerIconHelper.setPointerIconByName(2, "HOVERING_SPENICON_DEFAULT");

		setCursor(-1);
		return super.onHoverEvent(event);
	}

	private void doEdgeScroll(int edge_scroll_x, int edge_scroll_y) {
		if (0 != edge_scroll_x || 0 != edge_scroll_y) {
			doScroll(edge_scroll_x, edge_scroll_y);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final int action = event.getActionMasked();
		final int index = getActionIndex(event);
		float x = event.getX(index);
		float y = event.getY(index);
		int toolType = event.getToolType(event.getActionIndex());
		final int pointerCount = event.getPointerCount();
		int keymeta = 0;
		mIsMouse = false;
		mIsTouchPad = false;
		// With a recognize handler set, recognize modes other than 0 and 2 bypass all cell and
		// header handling.
		if (mRecognizeHandler != null && mRecognizeMode > 0 && mRecognizeMode != 2) {
			return onRecognizeTouchEvent(event);
		} else {
			if (!mPickRangeMode && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP)) {
				setFocusAvailableView();
			}
			// The meta state is captured only on down and up, not on moves.
			if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
				keymeta = event.getMetaState();
				HspInputEvent.setMetaState(keymeta);
			}
			final int NOT_RECOGNIZE_CMD = 0;
			if (toolType == MotionEvent.TOOL_TYPE_MOUSE) {
				// A mouse-tool move with zero pressure is treated as a touchpad swipe. It goes to
				// the scroll gesture detector instead of the mouse handlers.
				if (action == MotionEvent.ACTION_MOVE && event.getPressure() == 0) {
					mIsTouchPad = true;
				} else {
					mIsMouse = true;
				}
			}
			// Only the secondary button pressed alone counts; secondary plus primary is not equal
			// to BUTTON_SECONDARY.
			boolean rightButton = event.getButtonState() == MotionEvent.BUTTON_SECONDARY;
			if (isViewer()) {
				if (action == MotionEvent.ACTION_DOWN) {
					this.hideKeyboard();
				}
			}
			if (mRecognizeMode == NOT_RECOGNIZE_CMD && mIsFileOpened) {
				// Only pointer 0 updates the cell-area position.
				if (index == 0) {
					mMoveX = x;
					mMoveY = y - mColHeaderHeight;
					if (mLayoutRTL) {
						mMoveX = getWidth() - mRowHeaderWidth - mMoveX;
					} else {
						mMoveX -= mRowHeaderWidth;
					}
				}
				if (!mHclApp.isIntersectSelection()) {
					if (mSurfaceView.getRenderTileCount() == 0) {
						// The header hit is decided only on ACTION_DOWN and kept in mTouchArea.
						// The rest of the gesture goes to that header even after the pointer
						// leaves it. The column header is checked first, so the top corner belongs
						// to it.
						if (action == MotionEvent.ACTION_DOWN) {
							if (mColHeaderHeight > 0) {
								if (y <= mColHeaderHeight) {
									abortFling();
									mTouchArea = 2;
									return mColHeaderView.handleTouchEvent(event, mIsMouse, rightButton);
								} else if ((!mLayoutRTL && x <= mRowHeaderWidth)
										|| (mLayoutRTL && x >= getWidth() - mRowHeaderWidth)) {
									abortFling();
									mTouchArea = 1;
									return mRowHeaderView.handleTouchEvent(event, mIsMouse, rightButton);
								}
							}
							mTouchArea = 0;
						} else {
							if (mTouchArea == 1) {
								return mRowHeaderView.handleTouchEvent(event, mIsMouse, rightButton);
							} else if (mTouchArea == 2) {
								return mColHeaderView.handleTouchEvent(event, mIsMouse, rightButton);
							}
						}
					}
				}
				// The popup point is taken before x and y are overwritten. From here on, x and y
				// are native coordinates, not view pixels.
				mPopupPointX = getNativeX(x, false);
				mPopupPointY = getNativeY(y, false);
				x = getNativeX(x, true);
				y = getNativeY(y, true);
				// Two fingers before any move abort a running shape drag. Pending long-tap
				// messages, the native long tap and the native touch are cancelled, and all scroll
				// and drag flags are reset.
				if (pointerCount == 2 && !mTouchMove) {
					if (mDragShapeStarted) {
						synchronized (mHclApp.mLockNative) {
							mHandler.removeMessages(5);
							mHandler.removeMessages(19);
							nativeOnLongTapCancel(mViewAdaptor);
							nativeOnTouchCancel(mViewAdaptor, index, x, y);
						}

						scrollView(0);
						mTouchDown = false;
						mAutoScroll = false;
						mIsScrolling = false;
						mIsFling = false;
						mDragShapeStarted = false;
					}
				} else if (pointerCount == 1 && x >= 0 && y >= 0) {
					if (mIsScaling) {
						mIsScaling = false;
					}
					if (mSurfaceView.getRenderTileCount() == 0) {
						boolean ret = false;
						switch (action) {
							case MotionEvent.ACTION_DOWN:
								abortFling();
								if (mIsMouse) {
									if (!rightButton)
										ret = onLButtonDown(x, y);
									else
										ret = onRButtonDown(x, y);
								} else {
									ret = onTouchDown(index, x, y);
								}
								break;
							case MotionEvent.ACTION_MOVE:
								if (ret == false) {
									if (mIsMouse) {
										if (event.getButtonState() == MotionEvent.BUTTON_PRIMARY)
											ret = onMouseMove(x, y, MotionEvent.BUTTON_PRIMARY);
										else if (event.getButtonState() == MotionEvent.BUTTON_SECONDARY)
											ret = onMouseMove(x, y, MotionEvent.BUTTON_SECONDARY);
										else
											ret = onMouseMove(x, y, 0);
									} else if (mIsTouchPad) {
										ret = mGestureScrollDetector.onTouchEvent(event);
									} else {
										ret = onTouchMove(index, x, y);
									}
									if (mHclApp.isIntersectSelection()) {
										invalidatePresentationCache(0.0f, 0.0f, 0.0f, 0.0f);
									}
								}
								break;
							case MotionEvent.ACTION_UP:
								ret = false;
								if (mIsMouse) {
									if (!rightButton) {
										ret = onLButtonUp(x, y);
									} else {
										ret = onRButtonUp(x, y);
									}
								} else {
									ret = onTouchUp(index, x, y);
								}

								scrollView(0);
								mAutoScroll = false;
								mIsScrolling = false;
								invalidatePresentationCache(0.0f, 0.0f, 0.0f, 0.0f);
								break;
							case MotionEvent.ACTION_CANCEL:
								ret = false;
								// For hit test 0 or 1, a cancel only drops pending messages 5 and
								// 19; the touch is not ended in native code.
								if (mHitTest == 0 || mHitTest == 1) {
									mHandler.removeMessages(5);
									mHandler.removeMessages(19);
									break;
								}
								if (mIsMouse) {
									if (!rightButton) {
										ret = onLButtonUp(x, y);
									} else {
										ret = onRButtonUp(x, y);
									}
								} else {
									ret = onTouchUp(index, x, y);
								}

								scrollView(0);
								mAutoScroll = false;
								mIsScrolling = false;
								invalidatePresentationCache(0.0f, 0.0f, 0.0f, 0.0f);
								break;
							case MotionEvent.ACTION_POINTER_DOWN:
								ret = false;
								mHandler.removeMessages(5);
								mHandler.removeMessages(19);
								synchronized (mHclApp.mLockNative) {
									nativeOnLongTapCancel(mViewAdaptor);
								}
								break;
							case MotionEvent.ACTION_POINTER_UP:
								ret = false;
								break;
						}
						// The scroll detector sees the event only for hit test 0 or 2, and only
						// when the native handler did not consume it. Its exceptions are logged
						// and swallowed.
						if ((mHitTest == 0 || mHitTest == 2) && !ret) {
							if (pointerCount == 1) {
								try {
									if (!mIsMouse)
										mGestureScrollDetector.onTouchEvent(event);
								} catch (Exception e) {
									DebugLog2.error("HclView", "onTouch Exception" + e);
								}
							}
						}
					} else if (pointerCount == 1) {
						if (!mIsMouse)
							mGestureScrollDetector.onTouchEvent(event);
					}
				}
				if (pointerCount == 2) {
					if (!mDragShapeStarted) {
						mHandler.removeMessages(5);
						mHandler.removeMessages(19);
						nativeOnLongTapCancel(mViewAdaptor);
						mScaleDetector.onTouchEvent(event);
					}
				}
				// Taps are not detected during scaling or after a move.
				if (!mIsScaling && !mTouchMove) {
					mGestureTapDetector.onTouchEvent(event);
				}
			} else {
				if (pointerCount == 2) {
					mHandler.removeMessages(5);
					mHandler.removeMessages(19);
					nativeOnLongTapCancel(mViewAdaptor);
					mScaleDetector.onTouchEvent(event);
				} else if (pointerCount == 1) {
					if (!mIsMouse)
						mGestureScrollDetector.onTouchEvent(event);
				}
			}
			// The superclass result is ignored and true is always returned, so this view keeps
			// receiving every event of the gesture.
			super.onTouchEvent(event);
			switch (action) {
				case MotionEvent.ACTION_DOWN:
					mIsTouchUp = false;
					// Editing state is touched only when no scroller animation is running and no
					// scale is in progress.
					if (mScroller.isFinished()) {
						if (!mIsScaling) {
							mInputSource.setEditing2(false);
						}
					}
					break;
				case MotionEvent.ACTION_UP:
					mIsTouchUp = true;
					if (mScroller.isFinished()) {
						if (!mIsScaling) {
							mInputSource.moveCursor(0);
						}
					}

					break;
				case MotionEvent.ACTION_POINTER_DOWN:
					if (pointerCount == 2) {
						// A second finger is replayed as a touch down with multi-select mode
						// forced on. The previous flag is restored straight after, so the
						// single-finger state is unchanged.
						boolean backup = nativeSetMultiSelectModeFlag(mViewAdaptor, true);
						onTouchDown(index, x, y);
						nativeSetMultiSelectModeFlag(mViewAdaptor, backup);
					}
					break;
				case MotionEvent.ACTION_POINTER_UP:
					if (pointerCount == 2) {
						boolean backup = nativeSetMultiSelectModeFlag(mViewAdaptor, true);
						onTouchUp(index, x, y);
						nativeSetMultiSelectModeFlag(mViewAdaptor, backup);
					}
					break;
			}
			return true;
		}
	}

}
