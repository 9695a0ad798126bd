/*
 * Builds three ruler views (corner, horizontal, vertical) and draws millimetre tick marks and
 * centimetre labels on them, centred on the slide and scaled by the zoom percentage. A native
 * adaptor, created by init through initNative and released by destroy, supplies tab stops, user
 * tabs, indent markers and text-object areas, and it receives touch and tab-drag events; every
 * native call here is made while holding HslApp.mLock. Host code passes geometry in through
 * setScale, update, setEditorViewSize, doScroll and the onScaleBegin/onScaleMatrix/onScaleEnd
 * sequence, and each of these recomputes the slide extent or requests a redraw. While text editing
 * is active with the ruler enabled (tab-ruler mode), the ruler that matches the text direction
 * also draws tab and indent icons and records their hit rectangles in shared SparseArrays. Its
 * touch handler uses those rectangles to start drags and shows a dashed guideline window while the
 * drag lasts.
 */
package com.lordedor.office.hshow.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.renderscript.Int2;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.R;
import com.lordedor.office.hshow.ViewDefaults;

public class HslRulerManager {
	
	/**
	 * Handle to the native ruler adaptor. A value of 0 means none exists. initNative creates an
	 * adaptor only while this is 0, and destroy sets it back to 0, so calling destroy twice
	 * releases it once.
	 */
	private long mAdaptor = 0;
	
	/**
	 * Shared colour for labels and tick lines. The tick and label sizes below are in dp and are
	 * converted to pixels once in init.
	 */
	private final static int COLOR_FONT = Color.parseColor("#929292");
	private final static int COLOR_GARDATION = COLOR_FONT;
	private final static int FONT_HEIGHT = 8;
	private final static int LARGE_GARDATION_HEIGHT = 15;
	private final static int GARDATION_HEIGHT = 9;
	private final static int SMALL_GARDATION_HEIGHT = 5;

	/**
	 * Ruler ids. They are passed to the native side as its ruler argument and select the branch in
	 * invalidateRuler.
	 */
	private static final int RULER_HORIZONTAL = 0;
	private static final int RULER_VERTICAL = 1;
	private static final int RULER_CORNER = 2;

	/**
	 * pressedTarget values for a hit on a tab icon or a user-tab icon. They differ from 0 and 1,
	 * which mark the space and indent markers, and they are also passed as the "which" argument
	 * when those markers are dragged.
	 */
	private static final int RULER_TOP_TAB = 10;
	private static final int RULER_BOTTOM_TAB = 11;

	/**
	 * The only Handler message; MessageCallback turns it into addTabs.
	 */
	private static final int MESSAGE_INVALIDATE_TABS = 1;

	private int mEndX;
	private int mEndY;
	private int mZoomX;
	private int mZoomY;
	private int mStartX;
	private int mStartY;
	private int mScrollPosX;
	private int mScrollPosY;
	private int mZeroPointX;
	private int mZeroPointY;

	/**
	 * Page size in unscaled units. setSlideSizeAndCenter multiplies it by mScale/100 to get the
	 * slide size in pixels.
	 */
	private Int2 mWorkPageSize = new Int2(0, 0);

	/**
	 * Slide origin in ruler pixels. It is added to half the scaled slide size to find the centre
	 * where 0 is labelled.
	 */
	private Point mSlideOffset = new Point(0, 0);

	/**
	 * Zoom percentage, where 100 means actual size. -1 means not yet set, and both onDraw methods
	 * draw nothing until updateScale or setScale assigns a value.
	 */
	private float mScale = -1f;
	/**
	 * Rotation for the vertical ruler's labels, so the text runs along the ruler.
	 */
	private float mTextDegrees = -90f;
	private float mDimension = 0f;

	private Context mContext;

	private HslApp mHslApp;

	private DisplayMetrics mDisplayMetrics;

	/**
	 * Pixel sizes derived from the dp constants in init. mRulerPadding is the thickness of the
	 * strip painted along the ruler's inner edge, and ticks rest on that strip.
	 */
	private float mFontHeight;
	private int mSmallGardationHeight;
	private int mLargeGardationHeight;
	private int mGardationHeight;
	private int mRulerPadding;

	/**
	 * Last type given to setUserTabType. Types 2 to 5 choose the corner ruler's icon.
	 */
	private int mCurrentUserTabType = 0;

	private Paint mPnt;
	private Paint mTabPnt;
	private Paint mFontPnt;
	private Paint mPadPnt;

	/**
	 * The LEFT_RIGHT gradient is the vertical ruler's background and the TOP_BOTTOM one is the
	 * horizontal ruler's, so on each strip the shading runs across its thickness.
	 */
	private GradientDrawable mHorizontalGradientDrawable = null;
	private GradientDrawable mVerticalGradientDrawable = null;

	/**
	 * Label text buffer, reused for every label in a draw pass.
	 */
	private String mText = null;

	/**
	 * Text direction. It chooses which ruler draws tabs, which axis the tab drags and guideline
	 * use, and how clampValue and TabView.adjust work.
	 */
	private boolean mIsTextVertical = false;

	private CornerRuler mCornerRuler;
	private HorizontalRuler mHorizontalRuler;
	private VerticalRuler mVerticalRuler;
	private Guideline mGuideline;

	/**
	 * Created in init with the current thread's looper. It delivers the delayed
	 * MESSAGE_INVALIDATE_TABS.
	 */
	private Handler mHandler;

	/** 눈금자 아이콘 */
	protected final int DRAWABLEID_HORIZONTAL_USERTABTYPE_LEFT = R.drawable.libshow_horizontal_ruler_left_user_tab;
	protected final int DRAWABLEID_HORIZONTAL_USERTABTYPE_CENTER = R.drawable.libshow_horizontal_ruler_center_user_tab;
	protected final int DRAWABLEID_HORIZONTAL_USERTABTYPE_RIGHT = R.drawable.libshow_horizontal_ruler_right_user_tab;
	protected final int DRAWABLEID_HORIZONTAL_USERTABTYPE_DECIMAL_POINT = R.drawable.libshow_horizontal_ruler_decimal_point_user_tab;
	protected final int DRAWABLEID_HORIZONTAL_TAB_TYPE_5 = R.drawable.libshow_horizontal_ruler_point_tab;

	/**
	 * Vertical counterparts of the horizontal icons above, chosen by the same tab type numbers.
	 */
	protected final int DRAWABLEID_VERTICAL_USERTABTYPE_LEFT = R.drawable.libshow_vertical_ruler_left_user_tab;
	protected final int DRAWABLEID_VERTICAL_USERTABTYPE_CENTER = R.drawable.libshow_vertical_ruler_center_user_tab;
	protected final int DRAWABLEID_VERTICAL_USERTABTYPE_RIGHT = R.drawable.libshow_vertical_ruler_right_user_tab;
	protected final int DRAWABLEID_VERTICAL_USERTABTYPE_DECIMAL_POINT = R.drawable.libshow_vertical_ruler_decimal_point_user_tab;
	protected final int DRAWABLEID_VERTICAL_TAB_TYPE_5 = R.drawable.libshow_vertical_ruler_point_tab;

	/**
	 * Hit rectangles for the icons drawn last. Tab entries are keyed by their start index in the
	 * native tab array (0, 2, 4, ...), user-tab entries likewise (0, 3, 6, ...), and the space and
	 * indent maps use only key 0. Both rulers share these maps, but only the ruler matching the
	 * text direction fills them.
	 */
	private SparseArray<TabView> mTabViewSparseArray = new SparseArray<TabView>();
	private SparseArray<TabView> mUserTabViewSparseArray = new SparseArray<TabView>();
	private SparseArray<Rect> mSpaceSparseArray = new SparseArray<Rect>();
	private SparseArray<Rect> mIndentSparseArray = new SparseArray<Rect>();

	/**
	 * Editor view size from setEditorViewSize. It sets the guideline window's length.
	 */
	private Int2 mEditorViewSize = new Int2();

	/**
	 * Pinch state. Between onScaleBegin and onScaleEnd, mIsScaling blocks tab drawing and slide
	 * recomputation, and mEnableMatrixValue makes onDraw map the slide extent through the matrices
	 * set by onScaleMatrix.
	 */
	private boolean mIsScaling = false;
	private Matrix mMatrixX = new Matrix();
	private Matrix mMatrixY = new Matrix();
	private boolean mEnableMatrixValue = false;

	/**
	 * Slide size in pixels at the current scale and the ruler position labelled 0.
	 * setSlideSizeAndCenter sets them, and onDraw overwrites the centres while the matrices are in
	 * use.
	 */
	private int mSlideWidth = 0;
	private int mSlideHeight = 0;

	private float mSlideHorizontalCenter = 0;
	private float mSlideVerticalCenter = 0;

	/**
	 * Scratch rectangles reused on every draw, so onDraw allocates none for the mapped slide
	 * extent.
	 */
	private RectF mNewHorizontalViewPort = new RectF();
	private RectF mNewVerticalViewPort = new RectF();

	/**
	 * Set by setSlideSizeAndCenter while text editing is active with the ruler enabled. The two
	 * areas hold the text object's extent from nativeGetObjectArea, horizontally (left/right) and
	 * vertically (top/bottom).
	 */
	private boolean mIsTabRulerMode = false;
	private RectF mHorizontalTextObjectArea = new RectF();
	private RectF mVerticalTextObjectArea = new RectF();

	public void setTextDirection(boolean isTextVertical) {
		mIsTextVertical = isTextVertical;
	}

	public void setIndentPos(int index, int x, boolean firstLine) {
		if (mHslApp.isProgressing()) {
			return;
		}
	}

	/**
	 * All setup happens in init. Because invalidateRulers casts the context to Activity, the
	 * context must be an Activity.
	 */
	public HslRulerManager(Context context, HslApp HslApp) {
		init(context, HslApp);
	}

	/**
	 * Order is horizontal, vertical, corner. Callers that place the views rely on this order.
	 */
	public View[] getRuler() {
		View[] ruler = { mHorizontalRuler, mVerticalRuler, mCornerRuler };
		return ruler;
	}

	public void updateRuler(int x, int y, int zx, int zy, int scrollPosX, int scrollPosY) {
	}

	/**
	 * The paints and gradients are built before the ruler views because the ruler constructors
	 * read the gradient fields; creating them later would set a null background. The views must
	 * exist before setVisibility, and the native adaptor is created last.
	 */
	private void init(Context context, HslApp HslApp) {
		mContext = context;
		mHslApp = HslApp;

		mDisplayMetrics = context.getResources().getDisplayMetrics();

		mFontHeight = AndroidUtils.dpToPx(context, FONT_HEIGHT);
		mLargeGardationHeight = AndroidUtils.dpToPx(context, LARGE_GARDATION_HEIGHT);
		mGardationHeight = AndroidUtils.dpToPx(context, GARDATION_HEIGHT);
		mSmallGardationHeight = AndroidUtils.dpToPx(context, SMALL_GARDATION_HEIGHT);
		mRulerPadding = (int) AndroidUtils.dpToPx(context, 3);

		mPnt = new Paint();
		mPnt.setColor(COLOR_GARDATION);

		mTabPnt = new Paint();
		mTabPnt.setColor(Color.WHITE);

		mPadPnt = new Paint();
		mPadPnt.setColor(ViewDefaults.DEFAULT_GRAY);

		mFontPnt = new Paint();
		mFontPnt.setTextAlign(Paint.Align.CENTER);
		mFontPnt.setTextSize(mFontHeight);
		mFontPnt.setColor(COLOR_FONT);
		mFontPnt.setAntiAlias(true);

		// The same two colours make both gradients; only the orientation differs.
		mHorizontalGradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[] { Color.parseColor("#cccccc"), Color.parseColor("#e1e1e1") });
		mVerticalGradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { Color.parseColor("#cccccc"), Color.parseColor("#e1e1e1") });

		mGuideline = new Guideline(context);
		mCornerRuler = new CornerRuler(mContext);
		mHorizontalRuler = new HorizontalRuler(mContext);
		mVerticalRuler = new VerticalRuler(mContext);

		// Tab redraws arrive here through addTabsDelayed, which replaces any pending message, so
		// bursts of requests collapse into one redraw.
		mHandler = new Handler(new MessageCallback());

		// The ruler setting at construction decides the initial visibility of all three views.
		if (mHslApp.isUseRuler()) {
			setVisibility(View.VISIBLE);
		} else {
			setVisibility(View.GONE);
		}

		initNative();
	}

	/**
	 * Does nothing unless text editing is active and the ruler is enabled. Both the horizontal and
	 * vertical ids schedule the same debounced addTabs, which redraws whichever ruler matches the
	 * text direction; the corner id uses postInvalidate, which may be called off the UI thread.
	 */
	public void invalidateRuler(int ruler) {

		if (mHslApp.isTextEditing() && mHslApp.isUseRuler()) {
			switch (ruler) {
			case RULER_HORIZONTAL:
				addTabsDelayed(400);
				break;

			case RULER_VERTICAL:
				addTabsDelayed(400);
				break;

			case RULER_CORNER:
				mCornerRuler.postInvalidate();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Corner square between the two rulers. Its background shows the current user tab type (see
	 * setUserTabType), and each press and release on it goes to the native side as a RULER_CORNER
	 * touch.
	 */
	final class CornerRuler extends View {

		final int leftTabRes = R.drawable.libshow_corner_ruler_left_tab;
		final int centerTabRes = R.drawable.libshow_corner_ruler_center_tab;
		final int rightTabRes = R.drawable.libshow_corner_ruler_right_tab;
		final int decimalTabRes = R.drawable.libshow_corner_ruler_decimal_point_tab;

		/**
		 * End of the constructor chain. The default style attribute is always scrollViewStyle, and
		 * the initial icon is the left-tab one, the same icon setUserTabType(2) chooses.
		 */
		private CornerRuler(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, android.R.attr.scrollViewStyle);
			setBackgroundResource(leftTabRes);

		}

		public CornerRuler(Context context) {
			this(context, null);
		}

		private CornerRuler(Context context, AttributeSet attrs) {
			this(context, null, android.R.attr.scrollViewStyle);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {

			int action = event.getAction();

			// For the plain down and up events this returns 0, the primary pointer.
			int index = getActionIndex(event);
			float rawX = event.getX(index);
			float rawY = event.getY(index);

			// The switch uses the unmasked action, so only the primary ACTION_DOWN and ACTION_UP
			// match. Returning true keeps the view as the gesture's target; without it the UP
			// would never arrive.
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				synchronized (HslApp.mLock) {
					nativeOnTouchDown(mAdaptor, RULER_CORNER, rawX, rawY);
				}
				break;
			case MotionEvent.ACTION_UP:
				synchronized (HslApp.mLock) {
					nativeOnTouchUp(mAdaptor, RULER_CORNER, rawX, rawY);
				}
				break;
			default:
				break;
			}
			return true;
		}

	}

	/**
	 * Top ruler. It draws ticks mirrored around mSlideHorizontalCenter and, in tab-ruler mode with
	 * horizontal text, the tab, user-tab, space and indent icons. Its touch handler starts drags
	 * on those icons.
	 */
	final class HorizontalRuler extends View {

		/**
		 * Drag target kept across the events of one gesture: -1 for none, 0 for the space marker,
		 * 1 for the indent marker, or RULER_TOP_TAB / RULER_BOTTOM_TAB for tab icons. Each drag
		 * branch sets it back to -1 on UP.
		 */
		private int pressedTarget = -1;

		private HorizontalRuler(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, android.R.attr.scrollViewStyle);
			setBackgroundDrawable(mVerticalGradientDrawable);
		}

		public HorizontalRuler(Context context) {
			this(context, null);
		}

		private HorizontalRuler(Context context, AttributeSet attrs) {
			this(context, null, android.R.attr.scrollViewStyle);
		}

		@Override
		protected void onDraw(Canvas canvas) {

			// Nothing is drawn until a scale has been set and the slide has a width.
			if (mScale == -1)
				return;

			if (mSlideWidth == 0) {
				return;
			}

			// Each loop step is one tenth of a millimetre, so a count of 100 is 1 cm and labels
			// show count/100.
			int mGardationCount = 0;
			float mGardationValue = 0;

			float h = this.getHeight();
			// x is reused below as the current tick's length.
			float x = mSlideWidth / 2;
			// Label baseline: the strip's middle, lowered by half the font height and raised by
			// the padding. For example, a 30 px strip with a 16 px font and 6 px padding gives 15
			// + 8 - 6 = 17.
			float x2 = h / 2 + mFontHeight / 2 - (int) mRulerPadding;

			if (mIsTabRulerMode) {
				float y2 = 0;

				// During a pinch the unscaled slide extent is mapped through the live matrix. Its
				// mapped centre, plus the scroll, becomes zero, and half its mapped width limits
				// how far the ticks reach.
				if (mEnableMatrixValue) {
					mNewHorizontalViewPort.set(mSlideOffset.x, 0, mSlideOffset.x + mSlideWidth, 0);
					mMatrixX.mapRect(mNewHorizontalViewPort);

					mSlideHorizontalCenter = mNewHorizontalViewPort.left + mNewHorizontalViewPort.width() / 2.0f + mScrollPosX;

					y2 = mNewHorizontalViewPort.width() / 2.0f;
				}
				else {
					// Outside a pinch in tab mode, zero sits at the text object's left edge, its
					// extent is painted with the white tab paint, and ticks run to the right edge
					// of the visible strip.
					mSlideHorizontalCenter = mHorizontalTextObjectArea.left;
					canvas.drawRect(mHorizontalTextObjectArea.left, 0, mHorizontalTextObjectArea.right, getBottom(), mTabPnt);

					y2 = getScrollX() + getWidth();
				}

				// Padding strip along the bottom edge, extended by the scroll so it still covers
				// the strip after scrollTo.
				canvas.drawRect(0, getHeight() - mRulerPadding, getRight() + mScrollPosX, getBottom(), mPadPnt);

				while (true) {
					// applyDimension in millimetres uses the display's xdpi. At 160 dpi, a count
					// of 100 gives about 630 px; divided by 10 that is 63 px, about 1 cm. At a
					// scale of 50 this becomes about 31.5 px.
					mGardationValue = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, mGardationCount, mDisplayMetrics);

					h = mGardationValue / 10.0f;
					h = h * (mScale / 100.0f);

					// The loop ends once the offset passes the limit. Each count is drawn at the
					// same distance on both sides of zero, so only one offset is tracked.
					if (h > y2) {
						break;
					}

					float start = h + mSlideHorizontalCenter;
					float end = mSlideHorizontalCenter - h;

					// Scale bands. At 265% or above, ticks fall every 1 mm (count%10), with short
					// ticks at each half centimetre and labels like 0.5 and 1.
					if (mScale >= 265) {

						// Counts that match no rule get x = 0, so their line has zero length and
						// shows nothing. The later checks override the earlier ones for counts
						// that satisfy several rules.
						if (mGardationCount % 10 == 0 && mGardationCount % 50 != 0) {
							x = mGardationHeight;
						}
						else {
							x = 0;
						}
						if (mGardationCount % 100 == 0) {
							x = mSmallGardationHeight;
						}
						if (mGardationCount % 50 == 0 && mGardationCount % 100 != 0) {
							x = mSmallGardationHeight;
						}

						canvas.drawLine(start, getHeight() - x - mRulerPadding, start, getHeight() - mRulerPadding, mPnt);

						canvas.drawLine(end, getHeight() - x - mRulerPadding, end, getHeight() - mRulerPadding, mPnt);

						if (mGardationCount % 100 == 0) {
							mText = "" + mGardationCount / 100;

							canvas.drawText(mText, start, x2, mFontPnt);
							canvas.drawText(mText, end, x2, mFontPnt);
						}

						if (mGardationCount % 50 == 0 && mGardationCount % 100 != 0) {
							mText = String.format("%.1f", mGardationCount / 100.0f);

							canvas.drawText(mText, start, x2, mFontPnt);
							canvas.drawText(mText, end, x2, mFontPnt);
						}

					}
					else if (mScale < 265 && mScale > 78) {

						if (mGardationCount % 25 == 0 && mGardationCount % 100 != 0) {
							x = HslRulerManager.this.mGardationHeight;
						}
						else {
							x = 0;
						}
						if (mGardationCount % 50 == 0 && mGardationCount % 100 != 0) {
							x = HslRulerManager.this.mLargeGardationHeight;
						}
						if (mGardationCount % 100 == 0) {
							x = HslRulerManager.this.mSmallGardationHeight;
						}

						canvas.drawLine(start, getHeight() - x - mRulerPadding, start, getHeight() - mRulerPadding, mPnt);

						canvas.drawLine(end, getHeight() - x - mRulerPadding, end, getHeight() - mRulerPadding, mPnt);

						if (mGardationCount % 100 == 0) {
							mText = mGardationCount / 100 + "";
							canvas.drawText(mText, start, x2, mFontPnt);
							canvas.drawText(mText, end, x2, mFontPnt);
						}

					}
					else if (mScale <= 78 && mScale >= 40) {

						if (mGardationCount % 50 == 0 && mGardationCount % 100 != 0) {
							x = HslRulerManager.this.mGardationHeight;
						}
						else {
							x = 0;
						}
						if (mGardationCount % 100 == 0 && mGardationCount % 200 != 0) {
							x = HslRulerManager.this.mLargeGardationHeight;
						}
						if (mGardationCount % 200 == 0) {
							x = HslRulerManager.this.mSmallGardationHeight;
						}

						canvas.drawLine(start, getHeight() - x - mRulerPadding, start, getHeight() - mRulerPadding, mPnt);

						canvas.drawLine(end, getHeight() - x - mRulerPadding, end, getHeight() - mRulerPadding, mPnt);
						if (mGardationCount % 200 == 0) {
							mText = mGardationCount / 100 + "";

							canvas.drawText(mText, start, x2, mFontPnt);
							canvas.drawText(mText, end, x2, mFontPnt);
						}
					}
					else if (mScale < 40 && mScale > 10) {

						if (mGardationCount % 125 == 0 && mGardationCount % 250 != 0) {
							x = HslRulerManager.this.mGardationHeight;
						}
						else {
							x = 0;
						}
						if (mGardationCount % 250 == 0 && mGardationCount % 500 != 0) {
							x = HslRulerManager.this.mLargeGardationHeight;
						}
						if (mGardationCount % 500 == 0) {
							x = HslRulerManager.this.mSmallGardationHeight;
						}
						canvas.drawLine(start, getHeight() - x - mRulerPadding, start, getHeight() - mRulerPadding, mPnt);
						canvas.drawLine(end, getHeight() - x - mRulerPadding, end, getHeight() - mRulerPadding, mPnt);
						if (mGardationCount % 500 == 0) {
							mText = mGardationCount / 100 + "";
							canvas.drawText(mText, start, x2, mFontPnt);
							canvas.drawText(mText, end, x2, mFontPnt);
						}
					}
					else if (mScale <= 10) {

						if (mGardationCount % 250 == 0 && mGardationCount % 1000 != 0) {
							x = HslRulerManager.this.mGardationHeight;
						}
						else {
							x = 0;
						}
						if (mGardationCount % 500 == 0 && mGardationCount % 1000 != 0) {
							x = HslRulerManager.this.mLargeGardationHeight;
						}
						if (mGardationCount % 1000 == 0) {
							x = HslRulerManager.this.mSmallGardationHeight;
						}
						canvas.drawLine(start, getHeight() - x - mRulerPadding, start, getHeight() - mRulerPadding, mPnt);

						canvas.drawLine(end, getHeight() - x - mRulerPadding, end, getHeight() - mRulerPadding, mPnt);
						if (mGardationCount % 1000 == 0) {

							mText = mGardationCount / 100 + "";
							canvas.drawText(mText, start, x2, mFontPnt);
							canvas.drawText(mText, end, x2, mFontPnt);
						}
					}
					mGardationCount++;
				}

				// Tab icons are drawn only while no pinch is running and the text is horizontal;
				// otherwise the vertical ruler draws them.
				if ((false == mIsScaling) && (false == mIsTextVertical)) {

					int[] resultTabs;
					synchronized (HslApp.mLock) {
						// Tab stops arrive as a flat array read in pairs. This ruler takes the
						// first value of each pair as the x position.
						resultTabs = nativeGetTabs(mAdaptor, RULER_HORIZONTAL);
					}

					// Icons are anchored with their bottom edge on the padding strip.
					int indexY = getBottom() - mRulerPadding;
					int indexX = 0;

					if (resultTabs.length != 0) {
						// The hit map is cleared only when the native list is non-empty. An empty
						// list leaves the previous entries as they were.
						mTabViewSparseArray.clear();
						for (int i = 0; i < resultTabs.length; i = i + 2) {
							indexX = resultTabs[i];

							// Type 1 falls to the default case of TabView.adjust, so the icon is
							// centred on the stop.
							TabView parent = new TabView(mContext, 1);

							parent.drawableId = DRAWABLEID_HORIZONTAL_TAB_TYPE_5;
							int[] dragTab = parent.adjust(indexX, indexY);

							// The index is the pair's start position in the native array. It is
							// also the map key, and it is sent back to the native side when a drag
							// starts.
							parent.index = i;

							Bitmap tabBitmap = BitmapFactory.decodeResource(mContext.getResources(), DRAWABLEID_HORIZONTAL_TAB_TYPE_5);

							// The bitmap is drawn upward from the anchor, and the same rectangle
							// becomes the hit bounds used by onTouchEvent.
							canvas.drawBitmap(tabBitmap, dragTab[0], dragTab[1] - tabBitmap.getHeight(), null);

							parent.bounds = new Rect(dragTab[0], dragTab[1] - tabBitmap.getHeight(), dragTab[0] + tabBitmap.getWidth(), dragTab[1]);
							mTabViewSparseArray.append(i, parent);

						}

					}

					synchronized (HslApp.mLock) {
						// User tabs arrive as triples: type, x, y. Types 2 to 5 choose the left,
						// centre, right and decimal-point icons.
						resultTabs = nativeGetUserTabs(mAdaptor, RULER_HORIZONTAL);
					}

					if (resultTabs.length != 0) {
						mUserTabViewSparseArray.clear();

						for (int i = 0; i < resultTabs.length; i = i + 3) {

							int drawableId = 0;
							int type = 0;

							if (resultTabs[i] == 2) {
								drawableId = DRAWABLEID_HORIZONTAL_USERTABTYPE_LEFT;
								type = 2;
							}
							else if (resultTabs[i] == 3) {
								drawableId = DRAWABLEID_HORIZONTAL_USERTABTYPE_CENTER;
								type = 3;
							}
							else if (resultTabs[i] == 4) {
								drawableId = DRAWABLEID_HORIZONTAL_USERTABTYPE_RIGHT;
								type = 4;
							}
							else if (resultTabs[i] == 5) {
								drawableId = DRAWABLEID_HORIZONTAL_USERTABTYPE_DECIMAL_POINT;
								type = 5;
							}
							else {
								// An unknown type ends the loop, so no entries after it are drawn
								// or registered.
								break;
							}

							indexX = resultTabs[i + 1];

							TabView parent = new TabView(mContext, type);
							parent.drawableId = drawableId;
							parent.index = i;

							int[] dragTab = parent.adjust(indexX, indexY);

							Bitmap tabBitmap = BitmapFactory.decodeResource(mContext.getResources(), drawableId);
							canvas.drawBitmap(tabBitmap, dragTab[0], dragTab[1] - tabBitmap.getHeight(), null);

							parent.bounds = new Rect(dragTab[0], dragTab[1] - tabBitmap.getHeight(), dragTab[0] + tabBitmap.getWidth(), dragTab[1]);
							mUserTabViewSparseArray.append(i, parent);

						}
					}

					int position = 0;
					int indent = 0;

					int[] resultIndent;

					synchronized (HslApp.mLock) {
						// Indent data is read as two values: the space marker position and the
						// indent marker position, both along x.
						resultIndent = nativeGetIndentPos(mAdaptor, RULER_HORIZONTAL);
					}

					if (resultIndent.length != 0) {
						position = resultIndent[0];
						indent = resultIndent[1];

						int paddingTop = getTop();

						int paddingBottom = getBottom() - mRulerPadding;

						Bitmap spaceBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.libshow_horizontal_ruler_space);

						int spaceWidth = spaceBitmap.getWidth();
						int spaceHeight = spaceBitmap.getHeight();

						// Centres the space icon on its position; for example, position 100 and
						// width 20 give x3 = 90. The icon hangs from the view's top.
						int x3 = position - spaceWidth / 2;

						canvas.drawBitmap(spaceBitmap, x3, paddingTop, null);

						// Key 0 is the only space entry. Each draw replaces it, so a stale
						// rectangle remains only if the native side returns no indent data.
						mSpaceSparseArray.put(0, new Rect(x3, paddingTop, x3 + spaceWidth, paddingTop + spaceHeight));

						Bitmap drawIndent = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.libshow_horizontal_ruler_indent);

						int indentWidth = drawIndent.getWidth();
						int indentHeight = drawIndent.getHeight();
						int x4 = indent - indentWidth / 2;
						// Places the indent icon above the padding strip. With bottom 30 and
						// padding 6, paddingBottom is 24; a 12 px icon then gives 24 - (6 + 6) =
						// 12.
						int spaceY = paddingBottom - (indentHeight / 2 + mRulerPadding);

						canvas.drawBitmap(drawIndent, x4, spaceY, null);

						mIndentSparseArray.put(0, new Rect(x4, spaceY, x4 + indentWidth, spaceY + indentHeight));

					}
				}
			}
			else {
				// Outside tab mode the ticks span only the slide, half its scaled width on each
				// side of the centre that setSlideSizeAndCenter computed.
				float y2 = 0;

				if (mEnableMatrixValue) {
					mNewHorizontalViewPort.set(mSlideOffset.x, 0, mSlideOffset.x + mSlideWidth, 0);
					mMatrixX.mapRect(mNewHorizontalViewPort);

					mSlideHorizontalCenter = mNewHorizontalViewPort.left + mNewHorizontalViewPort.width() / 2.0f + mScrollPosX;

					y2 = mNewHorizontalViewPort.width() / 2.0f;
				}
				else {
					y2 = mSlideWidth / 2;
				}

				canvas.drawRect(0, getHeight() - mRulerPadding, getRight() + mScrollPosX, getBottom(), mPadPnt);

				while (true) {
					mGardationValue = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, mGardationCount, mDisplayMetrics);

					h = mGardationValue / 10.0f;
					h = h * (mScale / 100.0f);

					if (h > y2) {
						break;
					}

					float start = h + mSlideHorizontalCenter;
					float end = mSlideHorizontalCenter - h;

					if (mScale >= 265) {

						if (mGardationCount % 10 == 0 && mGardationCount % 50 != 0) {
							x = mGardationHeight;
						}
						else {
							x = 0;
						}
						if (mGardationCount % 100 == 0) {
							x = mSmallGardationHeight;
						}
						if (mGardationCount % 50 == 0 && mGardationCount % 100 != 0) {
							x = mSmallGardationHeight;
						}

						canvas.drawLine(start, getHeight() - x - mRulerPadding, start, getHeight() - mRulerPadding, mPnt);

						canvas.drawLine(end, getHeight() - x - mRulerPadding, end, getHeight() - mRulerPadding, mPnt);

						if (mGardationCount % 100 == 0) {
							mText = "" + mGardationCount / 100;

							canvas.drawText(mText, start, x2, mFontPnt);
							canvas.drawText(mText, end, x2, mFontPnt);
						}

						if (mGardationCount % 50 == 0 && mGardationCount % 100 != 0) {
							mText = String.format("%.1f", mGardationCount / 100.0f);

							canvas.drawText(mText, start, x2, mFontPnt);
							canvas.drawText(mText, end, x2, mFontPnt);
						}

					}
					else if (mScale < 265 && mScale > 78) {

						if (mGardationCount % 25 == 0 && mGardationCount % 100 != 0) {
							x = HslRulerManager.this.mGardationHeight;
						}
						else {
							x = 0;
						}
						if (mGardationCount % 50 == 0 && mGardationCount % 100 != 0) {
							x = HslRulerManager.this.mLargeGardationHeight;
						}
						if (mGardationCount % 100 == 0) {
							x = HslRulerManager.this.mSmallGardationHeight;
						}

						canvas.drawLine(start, getHeight() - x - mRulerPadding, start, getHeight() - mRulerPadding, mPnt);

						canvas.drawLine(end, getHeight() - x - mRulerPadding, end, getHeight() - mRulerPadding, mPnt);

						if (mGardationCount % 100 == 0) {
							mText = mGardationCount / 100 + "";
							canvas.drawText(mText, start, x2, mFontPnt);
							canvas.drawText(mText, end, x2, mFontPnt);
						}

					}
					else if (mScale <= 78 && mScale >= 40) {

						if (mGardationCount % 50 == 0 && mGardationCount % 100 != 0) {
							x = HslRulerManager.this.mGardationHeight;
						}
						else {
							x = 0;
						}
						if (mGardationCount % 100 == 0 && mGardationCount % 200 != 0) {
							x = HslRulerManager.this.mLargeGardationHeight;
						}
						if (mGardationCount % 200 == 0) {
							x = HslRulerManager.this.mSmallGardationHeight;
						}

						canvas.drawLine(start, getHeight() - x - mRulerPadding, start, getHeight() - mRulerPadding, mPnt);

						canvas.drawLine(end, getHeight() - x - mRulerPadding, end, getHeight() - mRulerPadding, mPnt);
						if (mGardationCount % 200 == 0) {
							mText = mGardationCount / 100 + "";

							canvas.drawText(mText, start, x2, mFontPnt);
							canvas.drawText(mText, end, x2, mFontPnt);
						}
					}
					else if (mScale < 40 && mScale > 10) {

						if (mGardationCount % 125 == 0 && mGardationCount % 250 != 0) {
							x = HslRulerManager.this.mGardationHeight;
						}
						else {
							x = 0;
						}
						if (mGardationCount % 250 == 0 && mGardationCount % 500 != 0) {
							x = HslRulerManager.this.mLargeGardationHeight;
						}
						if (mGardationCount % 500 == 0) {
							x = HslRulerManager.this.mSmallGardationHeight;
						}
						canvas.drawLine(start, getHeight() - x - mRulerPadding, start, getHeight() - mRulerPadding, mPnt);
						canvas.drawLine(end, getHeight() - x - mRulerPadding, end, getHeight() - mRulerPadding, mPnt);
						if (mGardationCount % 500 == 0) {
							mText = mGardationCount / 100 + "";
							canvas.drawText(mText, start, x2, mFontPnt);
							canvas.drawText(mText, end, x2, mFontPnt);
						}
					}
					else if (mScale <= 10) {
						if (mGardationCount % 250 == 0 && mGardationCount % 1000 != 0) {
							x = HslRulerManager.this.mGardationHeight;
						}
						else {
							x = 0;
						}
						if (mGardationCount % 500 == 0 && mGardationCount % 1000 != 0) {
							x = HslRulerManager.this.mLargeGardationHeight;
						}
						if (mGardationCount % 1000 == 0) {
							x = HslRulerManager.this.mSmallGardationHeight;
						}
						canvas.drawLine(start, getHeight() - x - mRulerPadding, start, getHeight() - mRulerPadding, mPnt);

						canvas.drawLine(end, getHeight() - x - mRulerPadding, end, getHeight() - mRulerPadding, mPnt);
						if (mGardationCount % 1000 == 0) {
							mText = mGardationCount / 100 + "";

							canvas.drawText(mText, start, x2, mFontPnt);
							canvas.drawText(mText, end, x2, mFontPnt);
						}
					}
					mGardationCount++;
				}

			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// Returning false outside tab-ruler mode lets touches fall through to whatever lies
			// beneath.
			if (!mIsTabRulerMode) {
				return false;
			}

			// 편집기 화면에 대한 좌표값
			int[] screenPos = new int[2];
			// The ruler's screen position converts view coordinates into the screen coordinates
			// the guideline window uses, and it is the limit passed to clampValue.
			getLocationOnScreen(screenPos);

			int rawX = (int) event.getRawX();
			int rawY = (int) event.getRawY();

			// Raw screen coordinates are limited by clampValue before they place the guideline, so
			// the guideline stays within the text object's extent along the text direction.
			rawX = clampValue(rawX, screenPos[0]);
			rawY = clampValue(rawY, screenPos[1]);

			// This handler masks the action, so secondary pointer down and up events also match
			// below, unlike in CornerRuler.
			int action = event.getActionMasked();

			int index = getActionIndex(event);

			float x = event.getX(index);
			float y = event.getY(index);

			int pressedTabType = -1;
			int pressedTabIndex = -1;

			// select target
			if ((action == MotionEvent.ACTION_DOWN) && (pressedTarget == -1)) {
				Rect rectSpace = mSpaceSparseArray.get(0);
				Rect rectIndent = mIndentSparseArray.get(0);

				if (rectSpace != null && rectSpace.contains((int) x, (int) y)) {
					pressedTarget = 0;
				}
				else if (rectIndent != null && rectIndent.contains((int) x, (int) y)) {
					pressedTarget = 1;
				}

				int[] resultTabs;
				synchronized (HslApp.mLock) {
					resultTabs = nativeGetTabs(mAdaptor, RULER_HORIZONTAL);
				}

				// The native lists are fetched here only to check that they are non-empty. The map
				// keys step by 2 (tabs) or 3 (user tabs), so the loop looks up i*2 or i*3, and
				// missing keys return null.
				if (resultTabs.length != 0) {
					for (int i = 0; i < mTabViewSparseArray.size(); i++) {
						TabView child = mTabViewSparseArray.get(i * 2);
						if (null != child) {
							if (child.bounds.contains((int) x, (int) y)) {
								pressedTabIndex = child.index;
								pressedTabType = child.type;

								pressedTarget = RULER_TOP_TAB;
							}
						}
					}
				}

				synchronized (HslApp.mLock) {
					resultTabs = nativeGetUserTabs(mAdaptor, RULER_HORIZONTAL);
				}

				if (resultTabs.length != 0) {
					for (int i = 0; i < mUserTabViewSparseArray.size(); i++) {
						TabView child = mUserTabViewSparseArray.get(i * 3);
						if (null != child) {
							if (child.bounds.contains((int) x, (int) y)) {
								child = mUserTabViewSparseArray.get(i * 3);
								if (child != null) {
									pressedTabIndex = child.index;
									pressedTabType = child.type;

									pressedTarget = RULER_BOTTOM_TAB;
								}

							}
						}

					}
				}
			}

			int tabCoord = 0;

			// With no drag target, the event is forwarded as a plain touch on the ruler that
			// matches the text direction; moves are not forwarded.
			if (pressedTarget == -1) {
				switch (action) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_POINTER_DOWN:
					synchronized (HslApp.mLock) {
						if (mIsTextVertical) {
							nativeOnTouchDown(mAdaptor, RULER_VERTICAL, x, y);
						}
						else {
							nativeOnTouchDown(mAdaptor, RULER_HORIZONTAL, x, y);
						}
					}
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_POINTER_UP:
					synchronized (HslApp.mLock) {
						if (mIsTextVertical) {
							nativeOnTouchUp(mAdaptor, RULER_VERTICAL, x, y);
						}
						else {
							nativeOnTouchUp(mAdaptor, RULER_HORIZONTAL, x, y);
						}
					}
					break;
				case MotionEvent.ACTION_MOVE:
					break;
				default:
					break;
				}
			}
			else {
				// Dragging the space marker. DOWN, MOVE and UP go to the native side with
				// RULER_TOP_TAB as "which" and a fixed y, and each move places the guideline just
				// below this ruler on screen.
				if (pressedTarget == 0) {
					switch (action) {
					case MotionEvent.ACTION_DOWN:
						synchronized (HslApp.mLock) {
							nativeOnTabDown(mAdaptor, x, 4f, RULER_HORIZONTAL, RULER_TOP_TAB, 0);
						}
						break;
					case MotionEvent.ACTION_UP:
						synchronized (HslApp.mLock) {
							nativeOnTabUp(mAdaptor, x, 4f, RULER_HORIZONTAL, RULER_TOP_TAB, 0);
						}
						mGuideline.hide();
						pressedTarget = -1;
						// Returning here skips the remaining branches, which would otherwise
						// re-check pressedTarget after it has just been reset.
						return true;
					case MotionEvent.ACTION_MOVE:
						synchronized (HslApp.mLock) {
							nativeOnTabMove(mAdaptor, x, 4f, RULER_HORIZONTAL, RULER_TOP_TAB, 0);
						}
						mGuideline.show(rawX, getHeight() + screenPos[1] + mRulerPadding);

						break;
					default:
						break;
					}
				}

				// Dragging the indent marker uses RULER_BOTTOM_TAB as "which" and a different
				// fixed y, with the same guideline handling.
				if (pressedTarget == 1) {
					switch (action) {
					case MotionEvent.ACTION_DOWN:
						synchronized (HslApp.mLock) {
							nativeOnTabDown(mAdaptor, x, 15f, RULER_HORIZONTAL, RULER_BOTTOM_TAB, 0);
						}
						break;
					case MotionEvent.ACTION_MOVE:
						synchronized (HslApp.mLock) {
							nativeOnTabMove(mAdaptor, x, 15f, RULER_HORIZONTAL, RULER_BOTTOM_TAB, 0);
						}
						mGuideline.show(rawX, getHeight() + screenPos[1] + mRulerPadding);
						break;
					case MotionEvent.ACTION_UP:
						synchronized (HslApp.mLock) {
							nativeOnTabUp(mAdaptor, x, 15f, RULER_HORIZONTAL, RULER_BOTTOM_TAB, 0);
						}
						mGuideline.hide();
						pressedTarget = -1;
						break;
					default:
						break;
					}
				}

				// Dragging a tab icon. tabCoord takes one fixed value for top tabs and another for
				// user tabs. pressedTabType and pressedTabIndex are locals filled only during the
				// DOWN hit test, so MOVE and UP pass -1 as the type, and the tab index is sent
				// only with DOWN.
				if (pressedTarget == RULER_TOP_TAB || pressedTarget == RULER_BOTTOM_TAB) {

					if (pressedTarget == RULER_TOP_TAB) {
						tabCoord = 22;
					}
					else if (pressedTarget == RULER_BOTTOM_TAB) {
						tabCoord = 15;
					}

					switch (action) {
					case MotionEvent.ACTION_DOWN:
						if (mIsTextVertical) {
							synchronized (HslApp.mLock) {
								nativeOnTabDown(mAdaptor, tabCoord, y, RULER_VERTICAL, pressedTabType, pressedTabIndex);
							}
						}
						else {
							synchronized (HslApp.mLock) {
								nativeOnTabDown(mAdaptor, x, tabCoord, RULER_HORIZONTAL, pressedTabType, pressedTabIndex);
							}
						}

						break;
					case MotionEvent.ACTION_MOVE:
						if (mIsTextVertical) {
							synchronized (HslApp.mLock) {
								nativeOnTabMove(mAdaptor, 15f, y, RULER_VERTICAL, pressedTabType, 0);
							}
							// For vertical text the guideline becomes a horizontal line at the
							// finger's clamped y, just right of the ruler.
							mGuideline.show(screenPos[0] + getWidth() + mRulerPadding, rawY);
						}
						else {
							synchronized (HslApp.mLock) {
								nativeOnTabMove(mAdaptor, x, 15f, RULER_HORIZONTAL, pressedTabType, 0);
							}
							mGuideline.show(rawX, screenPos[1] + getHeight() + mRulerPadding);
						}

						break;
					case MotionEvent.ACTION_UP:

						if (mIsTextVertical) {
							synchronized (HslApp.mLock) {
								nativeOnTabUp(mAdaptor, tabCoord, y, RULER_VERTICAL, pressedTabType, 0);
							}
						}
						else {
							synchronized (HslApp.mLock) {
								nativeOnTabUp(mAdaptor, x, tabCoord, RULER_HORIZONTAL, pressedTabType, 0);
							}
						}

						// On UP the guideline window is removed and the target is cleared, so the
						// next DOWN runs hit testing again.
						mGuideline.hide();
						pressedTarget = -1;
						break;
					default:
						break;
					}
				}
			}

			return true;
		}

	}

	/**
	 * Left ruler. It mirrors HorizontalRuler along y: ticks come from drawGradations, and in
	 * tab-ruler mode with vertical text it draws the tab, user-tab, space and indent icons and
	 * handles drags on them.
	 */
	final class VerticalRuler extends View {

		private int pressedTarget = -1;

		private VerticalRuler(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, android.R.attr.scrollViewStyle);
			setBackgroundDrawable(mHorizontalGradientDrawable);
		}

		public VerticalRuler(Context context) {
			this(context, null);
		}

		private VerticalRuler(Context context, AttributeSet attrs) {
			this(context, null, android.R.attr.scrollViewStyle);
		}

		@Override
		protected void onDraw(Canvas canvas) {

			if (mScale == -1)
				return;

			if (mSlideHeight == 0) {
				return;
			}

			// h is the strip's thickness here. x2 is the label position across the strip, where
			// labels are rotated to read along the ruler.
			float h = this.getWidth();
			float x2 = h / 2 + mFontHeight / 2 - mRulerPadding;

			if (mIsTabRulerMode) {

				float y2 = 0;

				if (mEnableMatrixValue) {
					// During a pinch the vertical slide extent is mapped through mMatrixY; its
					// mapped centre plus the scroll becomes zero, and half its mapped height
					// limits the ticks.
					mNewVerticalViewPort.set(0, mSlideOffset.y, 0, mSlideOffset.y + mSlideHeight);
					mMatrixY.mapRect(mNewVerticalViewPort);

					mSlideVerticalCenter = mNewVerticalViewPort.top + mNewVerticalViewPort.height() / 2.0f + mScrollPosY;

					y2 = mNewVerticalViewPort.height() / 2.0f;
				}
				else {
					// Outside a pinch in tab mode, zero sits at the text object's top, its extent
					// is painted white, and ticks run to the bottom of the visible strip.
					mSlideVerticalCenter = mVerticalTextObjectArea.top;
					canvas.drawRect(0, mVerticalTextObjectArea.top, getRight(), mVerticalTextObjectArea.bottom, mTabPnt);

					y2 = getScrollY() + getHeight();
				}

				drawGradations(canvas, h, y2, x2);

				// Tab icons are drawn here only when the text is vertical and no pinch is running.
				if ((false == mIsScaling) && (mIsTextVertical)) {
					int[] resultTabs;

					// 탭
					synchronized (HslApp.mLock) {
						// Same pair layout as the horizontal ruler, but this ruler takes the
						// second value of each pair as the y position.
						resultTabs = nativeGetTabs(mAdaptor, RULER_VERTICAL);
					}

					// Icons are anchored at the padding strip on the right edge and drawn to its
					// left.
					int indexX = getRight() - mRulerPadding;
					int indexY = 0;

					if (resultTabs.length != 0) {
						mTabViewSparseArray.clear();

						for (int i = 0; i < resultTabs.length; i = i + 2) {
							indexY = resultTabs[i + 1];

							TabView parent = new TabView(mContext, 1);

							parent.drawableId = DRAWABLEID_VERTICAL_TAB_TYPE_5;
							int[] dragTab = parent.adjust(indexX, indexY);

							parent.index = i;

							Bitmap tabBitmap = BitmapFactory.decodeResource(mContext.getResources(), DRAWABLEID_VERTICAL_TAB_TYPE_5);

							canvas.drawBitmap(tabBitmap, dragTab[0] - tabBitmap.getWidth(), dragTab[1], null);

							parent.bounds = new Rect(dragTab[0] - tabBitmap.getWidth(), dragTab[1], dragTab[0], dragTab[1] + tabBitmap.getHeight());

							mTabViewSparseArray.append(i, parent);
						}
					}

					// 커스텀탭
					synchronized (HslApp.mLock) {
						resultTabs = nativeGetUserTabs(mAdaptor, RULER_VERTICAL);
					}

					if (resultTabs.length != 0) {
						mUserTabViewSparseArray.clear();

						for (int i = 0; i < resultTabs.length; i = i + 3) {
							int drawableId = 0;
							int type = 0;

							if (resultTabs[i] == 2) {
								drawableId = DRAWABLEID_VERTICAL_USERTABTYPE_LEFT;
								type = 2;
							}
							else if (resultTabs[i] == 3) {
								drawableId = DRAWABLEID_VERTICAL_USERTABTYPE_CENTER;
								type = 3;
							}
							else if (resultTabs[i] == 4) {
								drawableId = DRAWABLEID_VERTICAL_USERTABTYPE_RIGHT;
								type = 4;
							}
							else if (resultTabs[i] == 5) {
								drawableId = DRAWABLEID_VERTICAL_USERTABTYPE_DECIMAL_POINT;
								type = 5;
							}
							else {
								break;
							}
							// For user tabs the vertical position is the third value of each
							// triple.
							indexY = resultTabs[i + 2];

							TabView parent = new TabView(mContext, type);
							parent.drawableId = drawableId;
							parent.index = i;

							int[] dragTab = parent.adjust(indexX, indexY);

							Bitmap tabBitmap = BitmapFactory.decodeResource(mContext.getResources(), drawableId);
							canvas.drawBitmap(tabBitmap, dragTab[0] - tabBitmap.getWidth(), dragTab[1], null);

							parent.bounds = new Rect(dragTab[0] - tabBitmap.getWidth(), dragTab[1], dragTab[0], dragTab[1] + tabBitmap.getHeight());
							mUserTabViewSparseArray.append(i, parent);
						}
					}

					int position = 0;
					int indent = 0;
					int[] resultIndent;

					synchronized (HslApp.mLock) {
						resultIndent = nativeGetIndentPos(mAdaptor, RULER_VERTICAL);
					}

					if (resultIndent.length != 0) {
						position = resultIndent[0];
						indent = resultIndent[1];

						int paddingLeft = getLeft();

						int paddingRight = getRight() - mRulerPadding;

						// 아이콘을 가져와서 크기 측정

						Bitmap spaceBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.libshow_vertical_ruler_space);

						int spaceWidth = spaceBitmap.getWidth();
						int spaceHeight = spaceBitmap.getHeight();

						// The space icon sits at the view's left edge, centred vertically on its
						// position. The indent icon sits against the right padding, centred on the
						// indent value.
						int y3 = position - spaceHeight / 2;

						canvas.drawBitmap(spaceBitmap, paddingLeft, y3, null);

						mSpaceSparseArray.put(0, new Rect(paddingLeft, y3, paddingLeft + spaceWidth, y3 + spaceHeight));

						Bitmap indentBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.libshow_vertical_ruler_indent);

						int indentWidth = indentBitmap.getWidth();
						int indentHeight = indentBitmap.getHeight();
						int x4 = paddingRight - (indentWidth / 2 + mRulerPadding);
						int memberW2 = indent - indentHeight / 2;

						canvas.drawBitmap(indentBitmap, x4, memberW2, null);

						mIndentSparseArray.put(0, new Rect(x4, memberW2, x4 + indentWidth, memberW2 + indentHeight));
					}
				}
			}
			else {

				float y2 = 0;

				if (mEnableMatrixValue) {
					mNewVerticalViewPort.set(0, mSlideOffset.y, 0, mSlideOffset.y + mSlideHeight);
					mMatrixY.mapRect(mNewVerticalViewPort);

					mSlideVerticalCenter = mNewVerticalViewPort.top + mNewVerticalViewPort.height() / 2.0f + mScrollPosY;

					y2 = mNewVerticalViewPort.height() / 2.0f;
				}
				else {
					y2 = mSlideHeight / 2;
				}

				drawGradations(canvas, h, y2, x2);
			}
		}

		/**
		 * Shared tick painter for both vertical modes, with the same scale bands as the horizontal
		 * ruler. Ticks run inward from the right edge, and the h argument is overwritten on each
		 * step.
		 */
		private void drawGradations(Canvas canvas, float h, float y2, float x2) {
			float x = 0;

			// Padding strip along the right edge, extended by the scroll offset.
			canvas.drawRect(getWidth() - mRulerPadding, 0, getRight(), getBottom() + mScrollPosY, mPadPnt);

			int mGardationCount = 0;
			float mGardationValue = 0;

			while (true) {

				mGardationValue = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, mGardationCount, mDisplayMetrics);

				h = mGardationValue / 10.0f;
				h = h * (mScale / 100.0f);

				if (h > y2) {
					break;
				}

				float start = h + mSlideVerticalCenter;
				float end = mSlideVerticalCenter - h;

				if (mScale >= 265) {

					if (mGardationCount % 10 == 0 && mGardationCount % 50 != 0) {
						x = mGardationHeight;
					}
					else {
						x = 0;
					}
					if (mGardationCount % 100 == 0) {
						x = mSmallGardationHeight;
					}
					if (mGardationCount % 50 == 0 && mGardationCount % 100 != 0) {
						x = mSmallGardationHeight;
					}

					canvas.drawLine(getWidth() - x - mRulerPadding, start, getWidth() - mRulerPadding, start, mPnt);

					canvas.drawLine(getWidth() - x - mRulerPadding, end, getWidth() - mRulerPadding, end, mPnt);

					if (mGardationCount % 100 == 0) {
						mText = "" + mGardationCount / 100;

						canvas.save();
						// Each label is rotated about its own anchor, and save/restore keeps the
						// rotation from affecting later drawing.
						canvas.rotate(mTextDegrees, x2, start);
						canvas.drawText(mText, x2, start, mFontPnt);
						canvas.restore();

						canvas.save();
						canvas.rotate(mTextDegrees, x2, end);
						canvas.drawText(mText, x2, end, mFontPnt);
						canvas.restore();
					}

					if (mGardationCount % 50 == 0 && mGardationCount % 100 != 0) {
						mText = String.format("%.1f", mGardationCount / 100.0f);

						canvas.save();
						canvas.rotate(mTextDegrees, x2, start);
						canvas.drawText(mText, x2, start, mFontPnt);
						canvas.restore();

						canvas.save();
						canvas.rotate(mTextDegrees, x2, end);
						canvas.drawText(mText, x2, end, mFontPnt);
						canvas.restore();
					}

				}
				else if (mScale < 265 && mScale > 78) {

					if (mGardationCount % 25 == 0 && mGardationCount % 100 != 0) {
						x = HslRulerManager.this.mGardationHeight;
					}
					else {
						x = 0;
					}
					if (mGardationCount % 50 == 0 && mGardationCount % 100 != 0) {
						x = HslRulerManager.this.mLargeGardationHeight;
					}
					if (mGardationCount % 100 == 0) {
						x = HslRulerManager.this.mSmallGardationHeight;
					}

					canvas.drawLine(getWidth() - x - mRulerPadding, start, getWidth() - mRulerPadding, start, mPnt);

					canvas.drawLine(getWidth() - x - mRulerPadding, end, getWidth() - mRulerPadding, end, mPnt);

					if (mGardationCount % 100 == 0) {
						mText = mGardationCount / 100 + "";
						canvas.save();
						canvas.rotate(mTextDegrees, x2, start);
						canvas.drawText(mText, x2, start, mFontPnt);
						canvas.restore();

						canvas.save();
						canvas.rotate(mTextDegrees, x2, end);
						canvas.drawText(mText, x2, end, mFontPnt);
						canvas.restore();
					}

				}
				else if (mScale <= 78 && mScale >= 40) {

					if (mGardationCount % 50 == 0 && mGardationCount % 100 != 0) {
						x = HslRulerManager.this.mGardationHeight;
					}
					else {
						x = 0;
					}
					if (mGardationCount % 100 == 0 && mGardationCount % 200 != 0) {
						x = HslRulerManager.this.mLargeGardationHeight;
					}
					if (mGardationCount % 200 == 0) {
						x = HslRulerManager.this.mSmallGardationHeight;
					}

					canvas.drawLine(getWidth() - x - mRulerPadding, start, getWidth() - mRulerPadding, start, mPnt);

					canvas.drawLine(getWidth() - x - mRulerPadding, end, getWidth() - mRulerPadding, end, mPnt);
					if (mGardationCount % 200 == 0) {
						mText = mGardationCount / 100 + "";

						canvas.save();
						canvas.rotate(mTextDegrees, x2, start);
						canvas.drawText(mText, x2, start, mFontPnt);
						canvas.restore();

						canvas.save();
						canvas.rotate(mTextDegrees, x2, end);
						canvas.drawText(mText, x2, end, mFontPnt);
						canvas.restore();
					}
				}
				else if (mScale < 40 && mScale > 10) {

					if (mGardationCount % 125 == 0 && mGardationCount % 250 != 0) {
						x = HslRulerManager.this.mGardationHeight;
					}
					else {
						x = 0;
					}
					if (mGardationCount % 250 == 0 && mGardationCount % 500 != 0) {
						x = HslRulerManager.this.mLargeGardationHeight;
					}
					if (mGardationCount % 500 == 0) {
						x = HslRulerManager.this.mSmallGardationHeight;
					}
					canvas.drawLine(getWidth() - x - mRulerPadding, start, getWidth() - mRulerPadding, start, mPnt);
					canvas.drawLine(getWidth() - x - mRulerPadding, end, getWidth() - mRulerPadding, end, mPnt);
					if (mGardationCount % 500 == 0) {
						mText = mGardationCount / 100 + "";
						canvas.save();
						canvas.rotate(mTextDegrees, x2, start);
						canvas.drawText(mText, x2, start, mFontPnt);
						canvas.restore();
						canvas.save();
						canvas.rotate(mTextDegrees, x2, end);
						canvas.drawText(mText, x2, end, mFontPnt);
						canvas.restore();
					}
				}
				else if (mScale <= 10) {

					if (mGardationCount % 250 == 0 && mGardationCount % 1000 != 0) {
						x = HslRulerManager.this.mGardationHeight;
					}
					else {
						x = 0;
					}
					if (mGardationCount % 500 == 0 && mGardationCount % 1000 != 0) {
						x = HslRulerManager.this.mLargeGardationHeight;
					}
					if (mGardationCount % 1000 == 0) {
						x = HslRulerManager.this.mSmallGardationHeight;
					}
					canvas.drawLine(getWidth() - x - mRulerPadding, start, getWidth() - mRulerPadding, start, mPnt);

					canvas.drawLine(getWidth() - x - mRulerPadding, end, getWidth() - mRulerPadding, end, mPnt);
					if (mGardationCount % 1000 == 0) {
						mText = mGardationCount / 100 + "";

						canvas.save();
						canvas.rotate(mTextDegrees, x2, start);
						canvas.drawText(mText, x2, start, mFontPnt);
						canvas.restore();

						canvas.save();
						canvas.rotate(mTextDegrees, x2, end);
						canvas.drawText(mText, x2, end, mFontPnt);
						canvas.restore();
					}
				}

				mGardationCount++;
			}
		}

		/**
		 * Same flow as the horizontal handler, except that touches with no target always go to
		 * RULER_VERTICAL, and the space and indent drags hold x fixed and move along y.
		 */
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (!mIsTabRulerMode) {
				return false;
			}

			// 편집기 화면에 대한 좌표값
			int[] screenPos = new int[2];
			getLocationOnScreen(screenPos);

			int rawX = (int) event.getRawX();
			int rawY = (int) event.getRawY();

			rawX = clampValue(rawX, screenPos[0]);
			rawY = clampValue(rawY, screenPos[1]);

			int action = event.getActionMasked();

			int index = getActionIndex(event);

			float x = event.getX(index);
			float y = event.getY(index);

			int pressedTabType = -1;
			int pressedTabIndex = -1;

			// select target
			if ((action == MotionEvent.ACTION_DOWN) && (pressedTarget == -1)) {
				Rect rectSpace = mSpaceSparseArray.get(0);
				Rect rectIndent = mIndentSparseArray.get(0);

				if (rectSpace != null && rectSpace.contains((int) x, (int) y)) {
					pressedTarget = 0;
				}
				else if (rectIndent != null && rectIndent.contains((int) x, (int) y)) {
					pressedTarget = 1;
				}

				int[] resultTabs;
				synchronized (HslApp.mLock) {
					resultTabs = nativeGetTabs(mAdaptor, RULER_VERTICAL);
				}

				if (resultTabs.length != 0) {
					for (int i = 0; i < mTabViewSparseArray.size(); i++) {
						TabView child = mTabViewSparseArray.get(i * 2);
						if (null != child) {
							if (child.bounds.contains((int) x, (int) y)) {
								pressedTabIndex = child.index;
								pressedTabType = child.type;

								pressedTarget = RULER_TOP_TAB;
							}
						}
					}
				}

				synchronized (HslApp.mLock) {
					resultTabs = nativeGetUserTabs(mAdaptor, RULER_VERTICAL);
				}

				if (resultTabs.length != 0) {
					for (int i = 0; i < mUserTabViewSparseArray.size(); i++) {
						TabView child = mUserTabViewSparseArray.get(i * 3);
						if (null != child) {
							if (child.bounds.contains((int) x, (int) y)) {
								child = mUserTabViewSparseArray.get(i * 3);
								if (child != null) {
									pressedTabIndex = child.index;
									pressedTabType = child.type;
									pressedTarget = RULER_BOTTOM_TAB;
								}

							}
						}

					}
				}
			}

			int tabCoord = 0;

			if (pressedTarget == -1) {
				switch (action) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_POINTER_DOWN:
					synchronized (HslApp.mLock) {
						nativeOnTouchDown(mAdaptor, RULER_VERTICAL, x, y);
					}
					break;
				case MotionEvent.ACTION_MOVE:
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_POINTER_UP:
					synchronized (HslApp.mLock) {
						nativeOnTouchUp(mAdaptor, RULER_VERTICAL, x, y);
					}
					break;
				default:
					break;
				}
			}
			else {
				if (pressedTarget == 0) {
					switch (action) {
					case MotionEvent.ACTION_DOWN:
						synchronized (HslApp.mLock) {
							nativeOnTabDown(mAdaptor, 4f, y, RULER_VERTICAL, RULER_TOP_TAB, 0);
						}
						break;
					case MotionEvent.ACTION_MOVE:
						synchronized (HslApp.mLock) {
							nativeOnTabMove(mAdaptor, 4f, y, RULER_VERTICAL, RULER_TOP_TAB, 0);
						}
						mGuideline.show(getWidth() + screenPos[0] + mRulerPadding, rawY);
						break;
					case MotionEvent.ACTION_UP:
						synchronized (HslApp.mLock) {
							nativeOnTabUp(mAdaptor, 4f, y, RULER_VERTICAL, RULER_TOP_TAB, 0);
						}
						mGuideline.hide();
						pressedTarget = -1;
						break;

					default:
						break;
					}

				}

				if (pressedTarget == 1) {

					switch (action) {
					case MotionEvent.ACTION_DOWN:
						synchronized (HslApp.mLock) {
							nativeOnTabDown(mAdaptor, 15f, y, RULER_VERTICAL, RULER_BOTTOM_TAB, 0);
						}
						break;
					case MotionEvent.ACTION_MOVE:
						synchronized (HslApp.mLock) {
							nativeOnTabMove(mAdaptor, 15f, y, RULER_VERTICAL, RULER_BOTTOM_TAB, 0);
						}
						mGuideline.show(getWidth() + screenPos[0] + mRulerPadding, rawY);
						break;
					case MotionEvent.ACTION_UP:
						synchronized (HslApp.mLock) {
							nativeOnTabUp(mAdaptor, 15f, y, RULER_VERTICAL, RULER_BOTTOM_TAB, 0);
						}
						mGuideline.hide();
						pressedTarget = -1;
						break;
					default:
						break;
					}

				}

				if (pressedTarget == RULER_TOP_TAB || pressedTarget == RULER_BOTTOM_TAB) {

					if (pressedTarget == RULER_TOP_TAB) {
						tabCoord = 22;
					}
					else if (pressedTarget == RULER_BOTTOM_TAB) {
						tabCoord = 15;
					}

					switch (action) {
					case MotionEvent.ACTION_DOWN:
						if (mIsTextVertical) {
							synchronized (HslApp.mLock) {
								nativeOnTabDown(mAdaptor, tabCoord, y, RULER_VERTICAL, pressedTabType, pressedTabIndex);
							}
						}
						else {
							synchronized (HslApp.mLock) {
								nativeOnTabDown(mAdaptor, x, tabCoord, RULER_HORIZONTAL, pressedTabType, pressedTabIndex);
							}
						}

						break;
					case MotionEvent.ACTION_MOVE:
						if (mIsTextVertical) {
							synchronized (HslApp.mLock) {
								nativeOnTabMove(mAdaptor, 15f, y, RULER_VERTICAL, pressedTabType, 0);
							}
							mGuideline.show(screenPos[0] + getWidth() + mRulerPadding, rawY);
						}
						else {
							synchronized (HslApp.mLock) {
								nativeOnTabMove(mAdaptor, x, 15f, RULER_HORIZONTAL, pressedTabType, 0);
							}
							mGuideline.show(rawX, screenPos[1] + getHeight() + mRulerPadding);
						}

						break;
					case MotionEvent.ACTION_UP:

						if (mIsTextVertical) {
							synchronized (HslApp.mLock) {
								nativeOnTabUp(mAdaptor, tabCoord, y, RULER_VERTICAL, pressedTabType, 0);
							}
						}
						else {
							synchronized (HslApp.mLock) {
								nativeOnTabUp(mAdaptor, x, tabCoord, RULER_HORIZONTAL, pressedTabType, 0);
							}
						}

						mGuideline.hide();
						pressedTarget = -1;
						break;
					default:
						break;
					}

				}
			}

			return true;
		}

	}

	/**
	 * A drawn tab icon's identity and hit rectangle. adjust turns a stop position into the icon's
	 * anchor, using a fixed 21×15 dp icon size.
	 */
	final class TabView {
		int index = -1;
		int type;
		int drawableId;
		private int w;
		private int h;
		Rect bounds = new Rect();

		public TabView(Context context, int type) {
			this.type = type;
			w = AndroidUtils.dpToPx(context, 21);
			h = AndroidUtils.dpToPx(context, 15);
		}

		/**
		 * Type 2 keeps the anchor on the stop, type 4 ends the icon at the stop, and every other
		 * type centres it. The shift runs along y for vertical text and along x otherwise. For
		 * horizontal text at w = 42 px and x = 200: type 2 gives 200, type 4 gives 158, and types
		 * 1, 3 and 5 give 179.
		 */
		protected int[] adjust(int x, int y) {
			switch (type) {
			case 2:
				break;
			case 4:

				if (mIsTextVertical) {
					y -= h;
				}
				else {
					x -= w;
				}
				break;
			default:

				if (mIsTextVertical) {
					y -= h / 2;
				}
				else {
					x -= w / 2;
				}
				break;
			}

			return new int[] { x, y };
		}

	}

	/**
	 * Releases the adaptor against the app's native pointer. Resetting the handle makes repeated
	 * calls harmless and lets initNative create a new adaptor.
	 */
	public void destroy() {
		if (mAdaptor != 0) {
			nativeDestroyRulerManagerAdaptor(mHslApp.getNativePointer(), mAdaptor);
			mAdaptor = 0;
		}
	}

	/**
	 * Creates the adaptor only when none exists. Native calls before this receive a handle of 0.
	 */
	protected void initNative() {
		if (mAdaptor == 0) {
			mAdaptor = nativeCreateRulerManagerAdaptor(mHslApp.getNativePointer());
		}
	}

	native private long nativeCreateRulerManagerAdaptor(long pointer);

	native private void nativeDestroyRulerManagerAdaptor(long pointer, long adaptor);

	/**
	 * Each getter returns a flat int array that the callers read in fixed-size groups: pairs for
	 * tabs, triples for user tabs, two values for indents. The int argument carries a ruler id.
	 */
	private static native int[] nativeGetTabs(long pointer, int isVertical);

	private static native int[] nativeGetUserTabs(long pointer, int isVertical);

	private static native int[] nativeGetIndentPos(long pointer, int isVertical);

	private static native void nativeOnTouchDown(long pointer, int isVertical, float x, float y);

	private static native void nativeOnTouchUp(long pointer, int isVertical, float x, float y);

	private static native void nativeOnTouchMove(long pointer, int isVertical, float x, float y);

	/**
	 * Tab drag calls carry a position, a ruler id, the dragged item ("which") and a tab index.
	 * Callers always send them while holding HslApp.mLock.
	 */
	private static native void nativeOnTabDown(long pointer, float x, float y, int isVertical, int which, int tabindex);

	private static native void nativeOnTabMove(long pointer, float x, float y, int isVertical, int which, int tabindex);

	private static native void nativeOnTabUp(long pointer, float x, float y, int isVertical, int which, int tabindex);

	/**
	 * Read as four values. Indices 0 and 2 give the horizontal extent, and indices 1 and 3 of the
	 * vertical result give the vertical extent.
	 */
	private static native int[] nativeGetObjectArea(long pointer, int isVertical);

	/**
	 * Runs on mHandler's looper and turns the debounced message into a redraw of the active ruler.
	 */
	final class MessageCallback implements Handler.Callback {

		@Override
		public boolean handleMessage(Message m) {
			switch (m.what) {
			case MESSAGE_INVALIDATE_TABS:
				addTabs();
				break;

			default:
				break;
			}

			return true;
		}
	}

	/**
	 * Dashed guideline drawn in its own window over the screen during a drag. visible tracks
	 * whether the window is attached, so addView runs only once and removeView only when attached.
	 */
	final class Guideline {

		private WindowManager.LayoutParams params;
		private GuidelineLine line;
		private boolean visible = false;

		public Guideline(Context context) {
			params = new WindowManager.LayoutParams();
			// The window takes neither focus nor touches, so the drag keeps reaching the ruler
			// underneath, and it may be placed anywhere on screen, including outside normal
			// bounds.
			params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_FULLSCREEN;
			params.format = PixelFormat.TRANSLUCENT;
			params.gravity = Gravity.LEFT | Gravity.TOP;

			line = new GuidelineLine(context);
		}

		final class GuidelineLine extends View {
			private Paint paint;

			public GuidelineLine(Context context) {
				this(context, null);
			}

			private GuidelineLine(Context context, AttributeSet attrs) {
				this(context, null, android.R.attr.scrollViewStyle);
			}

			private GuidelineLine(Context context, AttributeSet attrs, int defStyle) {
				super(context, attrs, android.R.attr.scrollViewStyle);

				// From API 11 the line view is drawn in a software layer.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				}

				paint = new Paint();
				paint.setColor(Color.parseColor("#515151"));
				paint.setStyle(Paint.Style.STROKE);
				paint.setAntiAlias(true);
				paint.setPathEffect(new DashPathEffect(new float[] { 6, 6 }, 0));
				paint.setStrokeWidth(1.0f);
			}

			@Override
			protected void onDraw(Canvas canvas) {
				// Both a vertical and a horizontal dashed line are drawn. The 2 px window size set
				// in show crops it to whichever one matches the text direction.
				canvas.drawLine(1, 1, 1, mEditorViewSize.y, paint);
				canvas.drawLine(1, 1, mEditorViewSize.x, 1, paint);
			}
		}

		/**
		 * Positions the window at screen coordinates. For vertical text it is a full-width strip 2
		 * px tall; otherwise it is 2 px wide and as tall as the editor. The first call attaches
		 * the window and later calls only move it.
		 */
		public final void show(int newX, int newY) {
			params.x = newX;
			params.y = newY;

			if (mIsTextVertical) {
				params.width = mEditorViewSize.x;
				params.height = 2;
			}
			else {
				params.width = 2;
				params.height = mEditorViewSize.y;
			}

			if (visible) {
				getWindowManager().updateViewLayout(line, params);
			}
			else {
				visible = true;
				getWindowManager().addView(line, params);
			}
		}

		public final void hide() {
			if (visible) {
				getWindowManager().removeView(line);
				visible = false;
			}
		}

		/**
		 * Looked up on each call from the manager's context.
		 */
		private WindowManager getWindowManager() {
			WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
			return wm;
		}

	}

	/**
	 * Debounce: removing any pending message before sending means calls less than the delay apart
	 * collapse into one addTabs after the last call.
	 */
	private void addTabsDelayed(long delay) {
		mHandler.removeMessages(MESSAGE_INVALIDATE_TABS);
		mHandler.sendEmptyMessageDelayed(MESSAGE_INVALIDATE_TABS, delay);
	}

	/**
	 * Skipped while the app is busy. Unlike invalidateRuler, either text editing or an enabled
	 * ruler is enough here, and only the ruler matching the text direction is invalidated.
	 */
	private void addTabs() {
		if (mHslApp.isProgressing()) {
			return;
		}
		if (mHslApp.isTextEditing() || mHslApp.isUseRuler()) {
			if (mIsTextVertical) {
				mVerticalRuler.invalidate();
			}
			else {
				mHorizontalRuler.invalidate();
			}
		}
	}

	/**
	 * Invalidation is posted to the UI thread, so this may be called from any thread; the context
	 * must be an Activity for the cast to succeed.
	 */
	public void invalidateRulers() {
		((Activity) mContext).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mCornerRuler.invalidate();
				mHorizontalRuler.invalidate();
				mVerticalRuler.invalidate();
			}
		});
	}

	/**
	 * Types 2 to 5 swap the corner icon (left, centre, right, decimal point). Any other value is
	 * still stored but leaves the icon unchanged.
	 */
	public void setUserTabType(int type) {
		CornerRuler cornerRuler = mCornerRuler;
		mCurrentUserTabType = type;
		if (mCurrentUserTabType == 2) {
			cornerRuler.setBackgroundResource(cornerRuler.leftTabRes);
		}
		else if (mCurrentUserTabType == 3) {
			cornerRuler.setBackgroundResource(cornerRuler.centerTabRes);
		}
		else if (mCurrentUserTabType == 4) {
			cornerRuler.setBackgroundResource(cornerRuler.rightTabRes);
		}
		else if (mCurrentUserTabType == 5) {
			cornerRuler.setBackgroundResource(cornerRuler.decimalTabRes);
		}
	}

	/**
	 * 0 selects the horizontal ruler's size and 1 the vertical ruler's; any other value yields an
	 * empty rectangle at the origin.
	 */
	public Rect getRect(int w) {
		Rect rect = null;
		int rw = 0;
		int rh = 0;

		if (w == 0) {
			rw = mHorizontalRuler.getWidth();
			rh = mHorizontalRuler.getHeight();
		}
		else if (w == 1) {
			rw = mVerticalRuler.getWidth();
			rh = mVerticalRuler.getHeight();
		}
		else {
			rw = 0;
			rh = 0;
		}

		rect = new Rect(0, 0, rw, rh);
		return rect;
	}

	/**
	 * Keeps the caller's objects themselves, so later changes the caller makes to them show up in
	 * the next draw. During a pinch the slide extent is not recomputed because the matrices drive
	 * drawing instead.
	 */
	public void update(Int2 workPageSize, Point slideOffset) {
		mWorkPageSize = workPageSize;
		mSlideOffset = slideOffset;

		if (!mIsScaling) {
			setSlideSizeAndCenter();
		}

		invalidateRulers();
	}

	public void setVisibility(int visibility) {
		setRulerVisibility(visibility);
	}

	/**
	 * All three views share one visibility.
	 */
	private void setRulerVisibility(int visibility) {
		mCornerRuler.setVisibility(visibility);
		mHorizontalRuler.setVisibility(visibility);
		mVerticalRuler.setVisibility(visibility);
	}

	private void updateTabs() {
		addTabsDelayed(400);
	}

	public void startProgressing() {
	}

	public void endProgressing() {
	}

	/**
	 * Stores the scale without recomputing the slide size, and schedules a tab redraw only when
	 * text editing is active with the ruler enabled.
	 */
	public void updateScale(float scale) {
		mScale = scale;

		if (mHslApp.isTextEditing() && mHslApp.isUseRuler()) {
			updateTabs();
		}
	}

	/**
	 * During a pinch, scrolls are ignored unless tab-ruler mode is on. scrollTo shifts each
	 * ruler's content along its own axis only, and the stored offsets are added to the centres on
	 * the next recomputation.
	 */
	public void doScroll(int scrollPosX, int scrollPosY) {
		if (mIsScaling && !mIsTabRulerMode) {
			return;
		}

		mScrollPosX = scrollPosX;
		mScrollPosY = scrollPosY;

		mHorizontalRuler.scrollTo(scrollPosX, 0);
		mVerticalRuler.scrollTo(0, scrollPosY);
	}

	/**
	 * mDimension is only stored; the rest goes through update.
	 */
	public void setScale(float scale, float dimension, Int2 workPageSize, Point slideOffset) {
		mScale = scale;
		mDimension = dimension;

		update(workPageSize, slideOffset);
	}

	/**
	 * Extracts the pointer index bits from the action. For single-pointer events this is 0.
	 */
	private int getActionIndex(MotionEvent event) {
		return (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
	}

	/**
	 * Also recomputes the slide centres and tab-ruler mode, since the editor size usually changes
	 * with layout.
	 */
	public void setEditorViewSize(int width, int height) {
		mEditorViewSize.x = width;
		mEditorViewSize.y = height;

		setSlideSizeAndCenter();
	}

	/**
	 * Taken only between onScaleBegin and onScaleEnd. The caller's Matrix objects are kept
	 * themselves, so the reset in onScaleBegin and onScaleEnd acts on those same objects.
	 */
	public void onScaleMatrix(Matrix x, Matrix y) {
		if (mIsScaling) {
			mMatrixX = x;
			mMatrixY = y;
		}
	}

	/**
	 * Leaves matrix-driven drawing and rebuilds the slide size and centres from mScale, which the
	 * host is expected to have updated by now.
	 */
	public void onScaleEnd() {
		mMatrixX.reset();
		mMatrixY.reset();

		mIsScaling = false;
		mEnableMatrixValue = false;

		setSlideSizeAndCenter();
	}

	/**
	 * Starts matrix-driven drawing. Until onScaleMatrix supplies real matrices the reset ones are
	 * identity, so the mapped extent equals the unscaled one.
	 */
	public void onScaleBegin() {
		mMatrixX.reset();
		mMatrixY.reset();

		mIsScaling = true;
		mEnableMatrixValue = true;
	}

	/**
	 * Tab-ruler mode is decided afresh on each call: it is on only while text editing is active
	 * with the ruler enabled, and only then are the text object's extents read from the native
	 * side.
	 */
	private void setSlideSizeAndCenter() {
		mIsTabRulerMode = false;

		if (mHslApp.isTextEditing() && mHslApp.isUseRuler()) {
			mIsTabRulerMode = true;
			int[] rect;

			synchronized (HslApp.mLock) {
				rect = nativeGetObjectArea(mAdaptor, RULER_HORIZONTAL);

				int[] r2 = nativeGetObjectArea(mAdaptor, RULER_VERTICAL);

				mHorizontalTextObjectArea.left = rect[0];
				mVerticalTextObjectArea.top = r2[1];

				mHorizontalTextObjectArea.right = rect[2];
				mVerticalTextObjectArea.bottom = r2[3];

			}
		}

		// Scaled slide size and centre. For example, a page width of 960 at scale 50 gives 480 px,
		// and with offset x 100 and no scroll the centre is 100 + 240 = 340.
		mSlideWidth = (int) (mWorkPageSize.x * (mScale / 100.0f));
		mSlideHorizontalCenter = mSlideOffset.x + mSlideWidth / 2 + mScrollPosX;

		mSlideHeight = (int) (mWorkPageSize.y * (mScale / 100.0f));
		mSlideVerticalCenter = mSlideOffset.y + mSlideHeight / 2 + mScrollPosY;

	}

	/**
	 * Clamps a raw screen coordinate to the text object's extent along the text direction, offset
	 * by the ruler's screen position in limit. Horizontally, with centre 50, area width 400 and
	 * limit 20, the range is 70 to 470, so 30 becomes 70, 500 becomes 470, and values inside are
	 * unchanged.
	 */
	private int clampValue(int rawPos, int limit) {
		if (mIsTextVertical) {
			if (mVerticalTextObjectArea == null) {
				return rawPos;
			}

			int objectBottom = (int) (mSlideVerticalCenter + mVerticalTextObjectArea.height()) + limit;
			int objectTop = (int) (mSlideVerticalCenter + limit);

			if (objectTop <= rawPos) {
				if (objectBottom < rawPos) {
					rawPos = objectBottom;
				}
			}
			else {
				rawPos = objectTop;
			}
		}
		else {
			if (mHorizontalTextObjectArea == null) {
				return rawPos;
			}

			int objectRight = (int) (mSlideHorizontalCenter + mHorizontalTextObjectArea.width()) + limit;
			int objectLeft = (int) (mSlideHorizontalCenter + limit);

			if (objectLeft <= rawPos) {
				if (objectRight < rawPos) {
					rawPos = objectRight;
				}
			}
			else {
				rawPos = objectLeft;
			}
		}

		return rawPos;
	}

}
