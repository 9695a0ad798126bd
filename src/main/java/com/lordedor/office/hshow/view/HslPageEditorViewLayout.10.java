package com.lordedor.office.hshow.view;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.inputmethod.InputConnection;
import android.widget.AbsoluteLayout;
import com.lordedor.office.common.TouchOverlay;
import com.lordedor.office.hshow.HslApp;

@SuppressLint("WrongCall")
public class HslPageEditorViewLayout extends AbsoluteLayout implements
		InputConnection {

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

	public interface EditorListener {
		void onScrollTo(int pageNum, int y);

		void onRectChanged(int l, int t, int r, int b);

		void onCaretPositioned(int x, int y, boolean fromCommit);

		void onCaretUpdated();

		void onEditModeChanged(boolean editMode);

		void hideSelection();

		void onPageSelected(int page);

		void onPageChanged(int page);

		void onAnimationStarted();

		void onZoomChanged(float scale);

		void onScaleChanged(float scale);

		void notifyPageChanged();

		void onDrawRequested();

		void onOffsetChanged(int xOffset, int yOffset);

		void onLayoutChanged(boolean portrait, int l, int t, int r, int b);

		void onMatrixChanged(final Matrix old, final Matrix current);

		void onConfigurationDone();

		void clearSelection();

		void onEnabledChanged(boolean enabled);

		void onDragStart();

		void onClear();

		void onFocusChanged(boolean focused);

		Rect getPageRect(int page);

		Rect getVisibleRect();

		boolean isEditingEnabled();

		void onDetach();
	}

	public interface TouchOverlayProvider {
		TouchOverlay getTouchOverlay();
	}

	private Rect mViewport = new Rect();
	private int mWorkingPageIndex = 0;
	private int mPageCount = 0;
	private boolean mIsScaling = false;
	private boolean mIsScrollPage = false;
	private boolean mIsTextEditing = false;
	private boolean mIsChangeSizeTextEditer = false;
	private boolean mConfigurationChanged = false;
	private boolean mStartAnimation = false;
	private boolean mIsScaleEnd = false;
	protected boolean mIsRTL = false;
	private boolean mIsTextEditorSendEvent = false;
	private boolean mIsShowPageScaleToast = true;
	private boolean mIsResetLayoutToast = false;

	private HslSlideContentView mContentView;
	protected HslTextEditor mTextEditor;
	private HslApp mHslApp;
	private EditorListener mListener;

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

			// Outside read-only mode, a move with the primary mouse button held on both events is
			// a drag passed to the native side, not a page scroll.
			if (!isReadOnlyMode() && e1 != null
					&& e1.getButtonState() == MotionEvent.BUTTON_PRIMARY
					&& e2 != null
					&& e2.getButtonState() == MotionEvent.BUTTON_PRIMARY) {
				int actionIndex = getActionIndex(e2);
				float x = e2.getX(actionIndex);
				float y = e2.getY(actionIndex);
				res = nativeOnDrag(mAdaptor, x, y, 1, 1);
			} else {
				res = layout.doScrollPage(distanceX, distanceY);
				if (res) {
					// Only the first scrolling event of a run updates the viewport and pauses the
					// thumbnail thread. mIsScrollPage stays set until it is cleared elsewhere.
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
			// Outside read-only mode, a primary-button mouse drag never flings. In read-only mode
			// every fling is passed on.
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
			// Double taps are ignored while the working page is still rendering.
			if (mContentView.isWorkPageRendering())
				return false;
			return layout.onDoubleTap(e);
		}

		@Override
		public final boolean onSingleTapConfirmed(MotionEvent e) {
			// A confirmed single tap outside text editing hides the soft keyboard.
			if (!mIsTextEditing && mTextEditor != null)
				mTextEditor.showKeyboard(false);
			return super.onSingleTapConfirmed(e);
		}
	}

	final class CommentViewListener implements HslCommentView.CommentFocusListener {
		private CommentViewListener() {
		}

		@Override
		public final void onFocusChanged(boolean hasFocus) {
			// The comment view is hidden only when focus is lost and the handler exists.
			if (mHandler != null && hasFocus == false) {
				hideCommentView();
			}
		}
	}

	/**
	 * A plain holder for the context menu bounds and flags that case 16 receives in msg.obj.
	 */
	final class ContextMenuInfo {
		int left;
		int top;
		int right;
		int bottom;
		boolean changed;
		boolean enabled;

		public ContextMenuInfo(int l, int t, int r, int b, boolean c, boolean e) {
			this.left = l;
			this.top = t;
			this.right = r;
			this.bottom = b;
			this.changed = c;
			this.enabled = e;
		}
	}

	private class EditorMessageHandler implements Handler.Callback {
        private EditorMessageHandler() {
        }

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // for long click
                case 1: {
                    MotionEvent e = (MotionEvent) msg.obj;
                    onLongPress(e);
                    break;
                }
                // for update page
                case 2: {
                    // Several messages act only when the app is missing or not busy, so a null app
                    // does not block them.
                    if (mHslApp == null || !mHslApp.isProgressing())
                        updateResetPage(false, false);
                    break;
                }
                // for drag and drop
                case 3: {
                    if (mHslApp == null || !mHslApp.isProgressing()) {
                        MotionEvent e = (MotionEvent) msg.obj;
                        startDragDrop(e, false);
                    }

                    break;
                }
                // for layout done
                case 4: {
                    if (msg.arg1 != 0)
                        onDidLayout();
                    break;
                }
                // for text editor
                case 5: {
                    mIsTextEditorSendEvent = false;
                    break;
                }
                // for scroll bar
                case 6: {
                    awakenScrollBars();
                    postInvalidate();
                    break;
                }
                // for thumbnail
                case 7: {
                    if (mHslApp == null || !mHslApp.isProgressing())
                        resumeThreadThumbnailView();
                    break;
                }
                // for comment
                case 9: {
                    // In read-only mode this is the only message reported as unhandled. The
                    // comment is not written.
                    if (mHslApp != null && mHslApp.isReadOnlyMode()) {
                        return false;
                    }

                    Bundle bundle = (Bundle) msg.obj;
                    int pageIndex = bundle.getInt("pageIndex");
                    int objectIndex = bundle.getInt("index");
                    String commentString = bundle.getString("comment");

                    // The native comment update runs under the shared app lock.
                    synchronized (HslApp.mLock) {
                        HslPageEditorViewLayout.nativeSetCommentString(
                                mAdaptor, commentString, pageIndex,
                                objectIndex);
                    }

                    break;
                }
                case 15: {
                    // VIEW EDGE SCROLL
                    int xVelocity = msg.arg1;
                    int yVelocity = msg.arg2;

                    boolean scrolled = doEdgeScroll(xVelocity, yVelocity);

                    // mIsScrollPage changes only on the first edge scroll. After that it is
                    // cleared only when nothing scrolled and the edge move was consumed.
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
                case 12: {
                    if (mTextEditor != null) {
                        mTextEditor.showHandler();
                        mTextEditor.resumeCaret();
                    }
                    break;
                }
                case 13: {
                    if (mHslApp == null || mContentView == null) {
                        break;
                    }
                    // The text editor size flag is cleared even while the app is busy, although
                    // the redraw below is then skipped.
                    mIsChangeSizeTextEditer = false;
                    if (!mHslApp.isProgressing()) {
                        setCompleteOnDraw(false);
                        Bundle bundle = (Bundle) msg.obj;
                        // With "erase" set, "updateContent" chooses between a full page update,
                        // with "async" passed through, and a plain invalidate.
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
                case 16: {
                    if (mHslApp != null && mHslApp.isProgressing()) {
                        break;
                    }

                    ContextMenuInfo info = (ContextMenuInfo) msg.obj;
                    popupContextMenu(info);
                    break;
                }
                case 17: {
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

                    // State 2 flushes pending input and leaves text editing before the comment
                    // view opens. rect must hold at least four values.
                    if (state == 2) {
                        flushInputMethodAndExitTextEdit();
                    }

                    showCommentView(index, authorID, authorName, commentText,
                            commentDate, state, rect[0], rect[1], rect[2],
                            rect[3], getContext(), outlineColor, fillColor);
                    break;
                }
                case 18: {
                    if (mHslApp != null) {
                        mHslApp.setRunningAbort(false);
                    }
                    if (mContentView != null) {
                        mContentView.resumeThreads();
                    }
                    break;
                }
                case 19: {
                    if (mHslApp != null) {
                        mHslApp.setRunningAbort(false);
                    }
                    mConfigurationChanged = false;
                    break;
                }
                case 22: {
                    if (mHslApp != null) {
                        mHslApp.setRunningAbort(false);
                    }
                    mStartAnimation = false;
                }
                // falls through to show the page toast
                case 20: {
                    showPageToast();
                    mIsResetLayoutToast = false;
                    break;
                }
                case 21: {
                    initMediaScreen(mWorkingPageIndex);
                    break;
                }
            }

            return true;
        }
    }

	private long mAdaptor = 0;

	private float mScale = -1.0F;

	final class PreviousPageEdge {
		boolean mIsEdge = false;
		private Rect mBounds;
		int mTargetPage;

		public PreviousPageEdge(boolean reverse, Rect bounds, int targetPage) {
			mBounds = bounds;
			mTargetPage = -1;
		}

		public final PreviousPageEdge toPreviousPage() {
			// The viewport is at the leading edge when its left matches the bounds' left (LTR) or
			// the bounds' right (RTL).
			boolean edgePage = (mIsRTL ? mViewport.left == mBounds.right
					: mViewport.left == mBounds.left);

			if (edgePage) {
				// mTargetPage stays -1 unless a previous page exists. On page 0 the edge effect is
				// pulled by 300 instead, the opposite effect is released, and mIsEdge is set.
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
				// This mirrors toPreviousPage: the last valid page is mPageCount - 1. Past it, the
				// trailing edge effect is pulled and mIsEdge is set.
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
			scale *= detector.getScaleFactor();
			focusX = detector.getFocusX();
			focusY = detector.getFocusY();

			scale = clampScaleFactor(scale);

			// Worked example: mScale 1.0 and scale 1.5 give zoom 1.5. With a base zoom ratio of
			// 100 that is 150, shown as " 150% ", or as " %150 " when RTL.
			float zoom = mScale * scale;

			// The dead band skips only the redraw, toast and listeners. The factor has already
			// been multiplied into scale, so many tiny steps still add up and show on a later
			// event.
			if (factor < 1.002f && factor > 0.998f) {
				return true;
			}

			// The abort flag is raised once per gesture, on the first event past the dead band.
			// onScaleEnd lowers it on both of its paths.
			if (!mIsScaling) {
				mHslApp.setRunningAbort(true);
			}
			mIsScaling = true;

			Point scalePivot = new Point((int) focusX, (int) focusY);
			if (mContentView != null) {
				HslSlideContentView view = mContentView;
				view.mScaleViewport = view.mEditorLayout.getViewport();
				view.mScaleFactor = scale;
				view.mScalePivot = scalePivot;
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

		@Override
		public final boolean onScaleBegin(ScaleGestureDetector detector) {
			if (mContentView == null) {
				return false;
			}

			mIsShowPageScaleToast = true;
			abortFling();

			mContentView.suspendThreads();

			suspendThreadThumbnailView();

			// A new gesture starts from the detector's factor instead of multiplying into the old
			// value. This relies on onScaleEnd having reset scale to 1.
			scale = detector.getScaleFactor();
			focusX = detector.getFocusX();
			focusY = detector.getFocusY();

			scale = clampScaleFactor(scale);

			Point scalePivot = new Point((int) focusX, (int) focusY);
			HslSlideContentView view = mContentView;
			if (view.mApp.isFileOpen() && view.mApp.isInitFrame()
					&& !view.mApp.isProgressing()
					&& view.getWorkPagepanel() != null) {
				view.mScaleViewport = view.mEditorLayout.getViewport();
				view.mScaleFactor = scale;
				view.mScalePivot = scalePivot;
				// Drawing is disabled before the check, so the cache bitmap is filled only when
				// the render thread is not already in a draw.
				view.mRenderThread.setDrawEnabled(false);
				if (!view.mRenderThread.isDrawing()) {
					// draw the scaled page into the cache bitmap from the viewport origin
					Point origin = new Point(view.mScaleViewport.left,
							view.mScaleViewport.top);
					view.mEditorLayout.drawToScaleOnBitmap(view.mScaleBitmap,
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

		@Override
		public final void onScaleEnd(ScaleGestureDetector detector) {
			if (mHslApp == null)
				return;
			if (mContentView == null)
				return;

			// zoom is taken from scale before the clamp below, so the value sent to onZoomChanged
			// is the product of the scale accumulated in onScale.
			float zoom = (mScale * scale);

			scale = clampScaleFactor(scale);

			// A net scale within 0.2% of 1 counts as no zoom, so doScale and the cache reset are
			// skipped. Like the main path below, it still clears the abort flag, resumes threads
			// and resets scale and focus for the next gesture.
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

			// The cache is reset before doScale and updateScalePage. mScaleUpdated is then set
			// before updatePage is called.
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

			mContentView.mScaleUpdated = true;
			mContentView.updatePage(true, false);
			mHslApp.setRunningAbort(false);
			mContentView.resumeThreads();
			mContentView.resetCurrentPage();
			selectMediaShape();
		}
	}

}
