package com.lordedor.office.hshow.view;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.renderscript.Int2;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.inputmethod.InputConnection;
import android.widget.AbsoluteLayout;
import android.widget.Scroller;
import android.widget.Toast;

import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.lordedor.office.common.TouchOverlay;
import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.slideshow.HslSlidePreviewTransitionView;
import com.lordedor.office.hshow.utils.RtlUtils;
import com.lordedor.office.hshow.widget.HslMediaScreen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

@SuppressLint("WrongCall")
public class HslPageEditorViewLayout extends AbsoluteLayout implements InputConnection {

	private static final String TAG = "HslSlidePage";

	/**
	 * scroll 방향 설정
	 */
	private static final int MODE_VERTICAL_SCROLL = 1;
	private static final int MODE_HORIZONTAL_SCROLL = 2;

	/**
	 * 메세지 정의
	 */
	private static final int MESSAGE_TOUCH_LONGPRESS = 1;                    // LongPress 중개
	private static final int MESSAGE_UPDATE_RESETPAGE = 2;                   // 페이지 갱신 정보 중개
	private static final int MESSAGE_TOUCH_DRAGDROP = 3;                     // 드래그앤드롭 중개
	private static final int MESSAGE_LAYOUT_FINISH = 4;                        // 레이아웃이 완료되었음을 중개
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
	private static final int MESSAGE_END_STOP_RESIZE_ANIMATION = 22;

	/**
	 * Durations and delays below are in milliseconds where they are passed to
	 * sendEmptyMessageDelayed.
	 */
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

	private static final int COLOR_BACKGROUND = Color.rgb(204, 204, 204);
	private static final int DRAG_VELOCITY = 200;
	private static final int EDGE_EFFECT_VALUE = 300;

	/**
	 * A tolerance of 0.002 on either side of a scale of 1.0.
	 */
	public static final float VALID_SCALE_MAX = 1.002f;
	public static final float VALID_SCALE_MIN = 0.998f;

	private HslMediaScreen mHslMediaScreen;

	private static final int DRAG_SHAPE_THRESHOLD = 10;

	private static final float MIN_SCALE_VALUE = 10.0f;
	private static final float MAX_SCALE_VALUE = 400.0f;

	private long mAdaptor = 0;

	private int mViewStyle = 0;

	private boolean mDragStarted = false;
	private boolean mIntersectSelectStart = false;

	private boolean mTableCellSelectChanged = false;

	private Rect mViewport = new Rect();

	private Int2 mWorkPageSize = new Int2();
	private Int2 mDefaultPageSize = new Int2();

	private Point mStartDragPoint = new Point();
	private Point mScrollRange = new Point();
	private Point mScrollPage = new Point(0, 0);

	private Rect mBoundFormsRect = new Rect(0, 0, 0, 0);

	private int mWorkingPageIndex = 0;
	private int mPageCount = 0;

	private PointF mLastTouchDownPoint = new PointF();
	private int mTouchDirection = MODE_VERTICAL_SCROLL;
	private int mOrientation = Configuration.ORIENTATION_UNDEFINED;

	private boolean mIsScaling = false;

	private float mScale = -1.0f;
	private float mFitScale = -1.0f;        // 문서 전체가 보이는 비율을 기억해둔다.

	private Rect mInvalidateRect = new Rect();

	private boolean mIsScrollPage = false;

	private int mButtonState = 0;

	private HashMap<Integer, PointF> mTouchMap = new HashMap<Integer, PointF>();

	/**
	 * Field initializers run after the superclass constructor, so getContext() is already set
	 * here. The cast makes an Activity context a precondition: any other Context throws
	 * ClassCastException while the view is being built.
	 */
	private final String contextIdentifier = ((Activity) getContext()).toString();

	protected ScaleGestureDetector mScaleDetector;
	private ScaleListener mScaleListener;

	private GestureDetector mGestureDetector;

	private Scroller mScroller;
	private int mTouchSlop;
	private boolean mNeedsScroll = false;

	protected HslTextEditor mTextEditor;            ///< 텍스트 편집을 하기 위한 뷰.

	private HslCommentView mCommentView;

	private boolean mIsTextEditing = false;            ///< 텍스트 모드 플레그.
	private boolean mIsChangeSizeTextEditer = false;
	private boolean mIsShowTextEditor = false;

	private boolean mTouched = false;                ///< 터치 상태를 추후 기억해둠.
	private int mScrollOffset = 0;

	private String mComposingText = null;            ///< composingText 임시 저장용

	private Map<Integer, Vector<Integer>> mFreeDrawShapeIDs = new HashMap<Integer, Vector<Integer>>();
	private Vector<Integer> mFreeDrawPageIndexes = new Vector<Integer>();

	private ArrayList<Int2> mFreeDrawUndoShapeIDs = new ArrayList<Int2>();
	private ArrayList<Int2> mFreeDrawRedoShapeIDs = new ArrayList<Int2>();

	private int mFreeDrawMode = 0;

	private boolean mIsChangePage = false;

	// Configuration 변경중인 상태
	private boolean mConfigurationChanged = false;

	private boolean mStartAnimation = false;

	private Bitmap mDragDropBitmap = null;

	private boolean mEdgeScrollEnabled = false;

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

	private int mProgressingActionID = -1;
	private boolean mIsProgressingKeyboardState = false;
	private boolean mIsProgressingHideTextHandler = false;

	private boolean mIsContainSelectBounds = false;

	private boolean mIsChangePageAutoScroll = false;

	public boolean ignorePopupMenu = false;
	private boolean mIsDoubleTap = false;

	private boolean mStillDown = true;
	private boolean mIsMultiTouch = false;
	private boolean mIsTouchMove = false;
	private boolean mIsScaleEnd = false;

	protected boolean mIsRTL = false;

	private int mDragShapeThreshould = DRAG_SHAPE_THRESHOLD;

	private boolean mMediaClick = false;

	private MotionEvent mTouchDownEvent = null;

	private boolean mInitResetPage = false;

	private boolean mIsHideKeyboard = false;

	private boolean mIsCompleteOnDraw = true;

	private boolean mIsTextEditorSendEvent = false;

	private long mActionDownTime = 0;

	private HslSlideContentView mContentView;

	private HslPageMoveView mPageMoveFirstView;
	private HslPageMoveView mPageMoveSecondView;

	private HslSlidePreviewTransitionView mHslSlidePreviewTransitionView;

	private boolean mIsMoveAnimation = false;

	private boolean mIsStartRestoreScale = false;
	private EditorListener mListener;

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

	private int mLastHoverIcon = 0;

	private int mEdgeEffectDirection = 0;

	private LayoutTransition mTransition;

	public interface EditorListener {
		public void onDrawRequested();
		public void onScaleChanged(float scale);
		public void onPageChanged(int index);
		public void onScrollTo(int l, int t);
		public void onRectChanged(int w, int h, int oldw, int oldh);
		public void onCaretPositioned(int x, int y, boolean ensureVisible);
		public void onMatrixChanged(Matrix matrix, Matrix zoom);
		public void onEditModeChanged(boolean isEditing);
		public void onLayoutChanged(boolean changed, int left, int top, int right, int bottom);
		public void onDragStart();
		public void onZoomChanged(float zoom);
		public void onPageSelected(int index);
		public void onOffsetChanged(int l, int t);
		public void onEnabledChanged(boolean enabled);
		public Rect getPageRect(int index);
		public void onClear();
		public void onFocusChanged2(boolean focus);
		public void clearSelection();
		public void hideSelection();
		public void onDetach();
		public void onCaretUpdated();
		public Rect getVisibleRect();
		public void notifyPageChanged();
		public void onAnimationStart2();
		public void onConfigurationDone();
		public boolean isEditingEnabled();
	}

	public interface RecognizeHandlerFactory {
		TouchOverlay createRecognizeHandler();
	}

	public interface ContextMenuListener {
		public void hideContextMenu();
		public void onGestureUpdate(int what, float leftOffset, float rightOffset, int caretTop, boolean showPopUpWindow, boolean byUser);
		public void onContextMenuCancel();
	}

	public interface HoveringToolTipListener {
		public void onHoverToolTip(Point point, Point mouseLocation, Rect pageRect, RectF tableSelectRect, float fZoom);
	}

	public interface TrackingToolTipListener {
		public void onDrawToScale(int width, Point mouseLocation, Point pt, Rect targetRect, RectF tableRect, float zoom);
	}

	public static RecognizeHandlerFactory mRecognizeHandlerConstructor = null;

	public static void setRecognizeHandlerConstructor(RecognizeHandlerFactory factory) {
		mRecognizeHandlerConstructor = factory;
	}

	private HslApp mHslApp;

	final class CommentViewListener implements HslCommentView.FocusListener {
		private CommentViewListener() { }

		@Override
		public final void onFocusChanged3(boolean hasFocus) {
			// The comment view is hidden only on focus loss, and only while the handler exists.
			if (mHandler != null && hasFocus == false) {
				hideCommentView();
			}
		}
	}

	public HslPageEditorViewLayout(Context context, boolean isEditMode) {
		// Uses the platform scroll view style so the scrollbars enabled below get the standard
		// look.
		super(context, null, android.R.attr.scrollViewStyle);
		// Children may draw outside their own bounds.
		setClipChildren(false);
		setFocusable(true);
		// setDefaultFocusHighlightEnabled exists only from API 26.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			setDefaultFocusHighlightEnabled(false);
		}
		setFocusableInTouchMode(true);
		// A ViewGroup skips its own drawing by default, so this is needed for the layout to draw
		// itself.
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(true);
		setVerticalScrollBarEnabled(true);
		setScrollbarFadingEnabled(false);

		mIsRTL = RtlUtils.isRTL(getResources());
		mTouchSlop = ViewConfiguration.get(context).getScaledDoubleTapSlop();
		// A factor of 1.0 gives a quadratic ease-in, so flings start slowly and speed up.
		mScroller = new Scroller(context, new AccelerateInterpolator(1.0f));
		mGestureDetector = new GestureDetector(context, new GestureListener(this));
		mScaleListener = new ScaleListener();
		mScaleDetector = new ScaleGestureDetector(context, mScaleListener);
		// This Handler binds to the looper of the constructing thread, so the view must be created
		// on the UI thread for the messages to run there.
		mHandler = new Handler(new HandlerCallback());

		setHorizontalScrollBarEnabled(true);
		setVerticalScrollBarEnabled(true);

		// 가로 모드에서는 세로 스크롤, 그 외에는 가로 스크롤
		int orientation = getResources().getConfiguration().orientation;
		// ORIENTATION_UNDEFINED and any other non-landscape value fall into horizontal scrolling.
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			mTouchDirection = MODE_VERTICAL_SCROLL;
		} else {
			mTouchDirection = MODE_HORIZONTAL_SCROLL;
		}
		mOrientation = orientation;

		setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT,
				AbsoluteLayout.LayoutParams.WRAP_CONTENT, 0, 0));

		// Children are drawn in the order they are added: content at the bottom, then the
		// page-move views, then the resize view, text editor, comment view and media screen on
		// top.
		mContentView = new HslSlideContentView(context, this);
		AbsoluteLayout.LayoutParams contentParams = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT,
				AbsoluteLayout.LayoutParams.MATCH_PARENT, 0, 0);
		addView(mContentView, contentParams);

		mPageMoveFirstView = new HslPageMoveView(context);
		AbsoluteLayout.LayoutParams firstParams = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT,
				AbsoluteLayout.LayoutParams.MATCH_PARENT, 0, 0);
		addView(mPageMoveFirstView, firstParams);
		// GONE keeps the page-move views out of layout and drawing until a page move uses them.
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
			// The editor starts as a 100x100 view at 0,0. INVISIBLE rather than GONE keeps it
			// measured and laid out.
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
			mCommentView.mFocusListener = new CommentViewListener();
			mCommentView.setRTL(mIsRTL);
			addView(mCommentView.mRootView);

			mHslMediaScreen = new HslMediaScreen(context, true);
			AbsoluteLayout.LayoutParams mediaParams = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT,
					AbsoluteLayout.LayoutParams.MATCH_PARENT, 0, 0);
			addView(mHslMediaScreen, mediaParams);
			mHslMediaScreen.setVisibility(View.GONE);
			mHslMediaScreen.mMediaListener = new MediaScreenListener();

			// The factory must be registered before construction. Without it, or outside edit
			// mode, mRecognizeHandler stays null.
			if (mRecognizeHandlerConstructor != null) {
				mRecognizeHandler = mRecognizeHandlerConstructor.createRecognizeHandler();
				mContentView.setRecognizePaint(mRecognizeHandler.getRecognizePaint());
			}
		}

		mIsChangePage = false;
		// The pixel size of 1 dp is taken first and then multiplied. With 3 px per dp the
		// threshold is 30 px.
		mDragShapeThreshould = AndroidUtils.dpToPixel(context, 1) * DRAG_SHAPE_THRESHOLD;
		mTransition = new LayoutTransition();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// Any pending layout-finish message is dropped on every layout pass, changed or not.
		mHandler.removeMessages(MESSAGE_LAYOUT_FINISH);

		if (changed) {
			// Only the size of the viewport follows the view. Its left and top keep the current
			// scroll position.
			mViewport.right = mViewport.left + getWidth();
			mViewport.bottom = mViewport.top + getHeight();

			if (mPageMoveFirstView != null) {
				// The page-move views get the new size and whether paging runs vertically.
				mPageMoveFirstView.setViewSize(getWidth(), getHeight(), mTouchDirection == MODE_VERTICAL_SCROLL);
			}
			if (mPageMoveSecondView != null) {
				mPageMoveSecondView.setViewSize(getWidth(), getHeight(), mTouchDirection == MODE_VERTICAL_SCROLL);
			}

			// mHslApp is dereferenced here without a null check, so it must already be set
			// whenever mAdaptor is non-zero.
			if (!isStartAnimation() && mAdaptor != 0 && mHslApp.isFileOpen()) {
				if (!mIsResetLayoutToast && mEditorViewToast != null) {
					mEditorViewToast.cancel();
					mEditorViewToast = null;
				}

				if (!mHslApp.isProgressing()) {
					// The native view reset runs under the shared lock and is skipped entirely
					// while the app is progressing.
					synchronized (HslApp.mLock) {
						hideTextHandlerTemporarily();

						// 뷰 크기 재설정 중에는 화면 갱신 요청을 막는다.
						mIsNotInvalidateRect = true;
						nativeResetViewSize(mAdaptor);
						mIsNotInvalidateRect = false;

						if (mIsTextEditing) {
							// After the reset, an active text edit is redrawn and its handles are
							// shown again.
							drawText(false);
							showTextHandler();
						}
						updateCommentView(true);
					}
				}

				// Page index and count are re-read on every changed layout, even when the native
				// view reset above was skipped because the app was busy.
				mWorkingPageIndex = nativeGetWorkingPageIndex(mAdaptor);
				mPageCount = nativeGetPageCount(mAdaptor);

				if (mContentView != null) {
					mContentView.setPageIndex(mWorkingPageIndex);
				}

				if (mConfigurationChanged) {
					setFocusTextEditor();
				}

				// Removing before sending keeps at most one media-screen init pending. It is only
				// queued when there is no comment view or its mState is not zero.
				if (mCommentView == null || mCommentView.mState != 0) {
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

		// AbsoluteLayout positions the children only after the viewport and page state above are
		// updated.
		super.onLayout(changed, left, top, right, bottom);

		// The app-level configuration flag is cleared after every layout pass, including passes
		// where nothing changed.
		if (mHslApp != null) {
			mHslApp.setConfigurationChanged(false);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		mIsHideKeyboard = false;

		// Only a height increase refreshes the comment view. The first size change, from an old
		// height of 0, always counts as an increase.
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
		// The base class runs first so the focus state is already updated when the listener asks
		// for the caret.
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

		if (mListener != null) {
			mListener.onCaretUpdated();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration configuration) {
		mStartAnimation = false;

		// RTL direction is followed on every configuration change, even while the app is
		// progressing or the orientation is unchanged.
		boolean isRTL = RtlUtils.isRTLConfiguration(configuration);
		if (mIsRTL != isRTL) {
			mIsRTL = isRTL;
			if (mCommentView != null) {
				mCommentView.setRTL(mIsRTL);
			}
		}

		super.onConfigurationChanged(configuration);

		// Only an orientation change is handled. While progressing, mOrientation keeps its old
		// value, so a later change is still compared against it.
		if (!mHslApp.isProgressing() && mOrientation != configuration.orientation) {
			if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				mTouchDirection = MODE_VERTICAL_SCROLL;
			} else {
				mTouchDirection = MODE_HORIZONTAL_SCROLL;
			}

			// View style 8 always forces vertical scrolling, whatever the orientation.
			if (mViewStyle == 8) {
				mTouchDirection = MODE_VERTICAL_SCROLL;
			}

			if (mContentView != null) {
				// Pending content updates are dropped before the content and thumbnail threads are
				// suspended.
				mContentView.mUpdateHandler.removeMessages(5);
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

			// onLayout reads this flag to refocus the text editor and to report
			// onConfigurationDone.
			mConfigurationChanged = true;
			mOrientation = configuration.orientation;

			// Remove-then-send restarts both timers, so during rapid rotations only the last
			// change resumes the threads (after 500 ms) and ends the change (after 2000 ms).
			mHandler.removeMessages(MESSAGE_RESUME_CONTENT_THREAD);
			mHandler.sendEmptyMessageDelayed(MESSAGE_RESUME_CONTENT_THREAD, DELAY_RESUME_CONTENT_THREAD);

			mHandler.removeMessages(MESSAGE_END_CONFIGURATION_CHANGED);
			mHandler.sendEmptyMessageDelayed(MESSAGE_END_CONFIGURATION_CHANGED, DELAY_END_CONFIGURATION_CHANGED);

			if (mTextEditor != null && mIsTextEditing) {
				mTextEditor.resumeCaret();
			}
		}
	}

	@Override
	public void computeScroll() {
		if (mScroller == null) {
			return;
		}

		if (mScroller.computeScrollOffset()) {
			int currX = mScroller.getCurrX();
			int currY = mScroller.getCurrY();
			// The Scroller reports absolute positions, but doScroll takes deltas from the current
			// viewport. For example, currX 340 with a viewport left of 300 scrolls by 40.
			doScroll(currX - mViewport.left, currY - mViewport.top, true);
		}
	}

	@Override
	protected int computeHorizontalScrollOffset() {
		int left = mViewport.left;

		// RTL 에서는 페이지 순서가 반대이므로 오른쪽 기준으로 계산한다.
		if (mIsRTL) {
			// In RTL the page order is reversed, so the offset counts the full pages after the
			// current one plus the viewport's offset inside the page. mViewport.right minus its
			// width is mViewport.left. For example, with a default page width of 1000, 5 pages,
			// index 1, pageBound.left 100 and viewport left 150, the offset is 1000 * 3 + 50 =
			// 3050.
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
		// The vertical offset needs no RTL adjustment, because RTL only reverses the horizontal
		// page order.
		return mViewport.top;
	}

	@Override
	protected int computeVerticalScrollRange() {
		return mScrollRange.y;
	}

	@Override
	public void scrollBy(int x, int y) {
		if (mContentView == null) {
			return;
		}

		doScrollPage(x, y);
		selectMediaShape();
		mContentView.requestUpdate(1, 0);
	}

}
