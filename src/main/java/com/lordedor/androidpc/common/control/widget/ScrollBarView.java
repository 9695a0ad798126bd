package com.lordedor.androidpc.common.control.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;

import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.SizeInfo;

/**
 * Class for ScrollBarView
 *
 */

public class ScrollBarView extends View {

    /**
     * Cached so initLayout can be re-run from setDirection after construction.
     */
    private Context mContext = null;          // context object

    private ISkin mSkin;                      // skin object

    private float mBarWidthSize = 0;          // scroll bar width

    private float mBarHeightSize = 0;         // scroll bar height

    private float mVerticalRate = 0;          // vertical display rate for all item view

    private float mHorizonRate = 0;           // horizontal display rate for all item view

    private float mX = 0, mY = 0;             // the view current coordinate

    private Paint mDefaultPaint = new Paint();            // paint object

    private Rect mDefalultBarRect = new Rect();           // rect object for scroll bar

    private boolean mIsHorizon = true;                    // direction

    private boolean mNeedScrollView = false;              // necessity for re-draw view

    private boolean mBarVisible = false;                  // visible

    private View mTargetView = null;                      // target view

    private View mParentView = null;                      // parent view

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the view. Message 1 hides the bar.
     */
    private Handler mHandler = new Handler() {            // hides the scroll bar after a delay

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                mBarVisible = false;
                invalidate();
            }
        }
    };

    /**
     * Constructor
     *
     * @param context  context object
     */
    public ScrollBarView(Context context) {
        super(context);

        mContext = context;

        initLayout(mContext);
    }

    /**
     * Constructor
     *
     * @param context  context object
     * @param attrs attribute set
     */
    public ScrollBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;

        initLayout(mContext);
    }

    /**
     * Constructor
     *
     * @param context  context object
     * @param attrs attribute set
     * @param defStyle default style
     */
    public ScrollBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mContext = context;

        initLayout(mContext);
    }

    /**
     * Set skin for scroll bar
     *
     * @param Skin ISkin object
     */
    public void setSkinCtrl(ISkin Skin) {
        // Must be set before the first draw, because onDraw and drawScrollBar call the skin
        // without a null check.
        this.mSkin = Skin;
    }

    /**
     * Set the direction
     *
     * @param horizontal true if needed horizontal scroll bar
     */
    public void setDirection(boolean horizontal) {

        mIsHorizon = horizontal;

        // Layout params are the same for both directions, so this mainly re-applies the default
        // paint colour.
        initLayout(mContext);
    }

    /**
     * Set target view
     *
     * @param view The target view
     */
    public void setItemView(View view) {
        mTargetView = view;
    }

    /**
     * Set parent view
     *
     * @param parentView The parent view information
     */
    public void setParentInfo(View parentView) {
        mParentView = parentView;
    }

    /**
    * Show scroll bar view
    */
    public void show() {
        setVisibility(VISIBLE);
    }

    /**
    * Close scroll bar view
    */
    public void close() {
        setVisibility(GONE);
    }

    /**
     * Init ScrollBarView
     *
     * @param context  context object
     */
    public void initLayout(Context context) {
        if (mIsHorizon)
            this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        else
            this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mDefaultPaint.setColor(Color.GRAY);
    }

    /**
     * Draw the scroll bar view
     *
     * @param canvas  canvas object from onDraw
     * @param rect rect object for scroll bar
     * @param paint paint object
     */
    public void drawScrollBar(Canvas canvas, Rect rect, Paint paint) {

        // The rect and paint arguments are not used; the skin decides how the bar looks.
        mSkin.drawScrollBar(rect, canvas);
    }

    /**
     * Needs setItemView and setParentInfo first. The sizes are int, so the product is divided as
     * integers before it becomes a float. Example: parent 400, view 400, target 1000 gives 160000
     * / 1000 = 160 px bar and rate 0.4.
     */
    public void computeHorizonScroll() {
        int w = getWidth();

        // A zero width would make the integer division throw, so the bar is collapsed instead.
        if (mTargetView.getWidth() != 0) {
            mBarWidthSize = mParentView.getWidth() * w / mTargetView.getWidth(); // get scroll bar width size

            mHorizonRate = (float) w / (float) mTargetView.getWidth(); // get scroll bar horizontal rate for all item view

            // A bar at least as wide as the view means the content fits and nothing is drawn.
            if (mBarWidthSize >= w)
                mNeedScrollView = false;
            else
                mNeedScrollView = true;
        } else {
            mBarWidthSize = 0;
            mHorizonRate = 0;

            mNeedScrollView = false;
        }
    }

    /**
     * Same as the horizontal case, using heights. Example: parent 300, view 300, target 900 gives
     * a 100 px bar and rate 0.333.
     */
    public void computeVerticalScroll() {
        int h = getHeight();

        if (mTargetView.getHeight() != 0) {
            mBarHeightSize = mParentView.getHeight() * h / mTargetView.getHeight(); // get scroll bar height size

            mVerticalRate = (float) h / (float) mTargetView.getHeight(); // get scroll bar vertical rate for all item view

            if (mBarHeightSize >= h)
                mNeedScrollView = false;
            else
                mNeedScrollView = true;
        } else {
            mBarHeightSize = 0;
            mVerticalRate = 0;

            mNeedScrollView = false;
        }
    }

    /**
     * Set x, y coordinate for scroll bar
     *
     * @param x x coordinate
     * @param y y coordinate
     * @param dX difference between current position
     * @param dY difference between current position
     */
    public void scrollBy(float x, float y, float dX, float dY) {
        mBarVisible = true;
        mNeedScrollView = true;

        mX = x;
        mY = y;

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Sizes are recomputed on every draw, so they follow changes in the target view's size
        // without any explicit call.
        float rate = 0;

        if (mIsHorizon) {
            // This overwrites the flag set by scrollBy, so whether the bar is drawn depends on the
            // bar being smaller than the view.
            computeHorizonScroll();

            rate = mHorizonRate;

            mDefalultBarRect.top = this.getHeight() - mSkin.getSize(SizeInfo.Type.ScrollbarThickness);
            mDefalultBarRect.right = (int) mBarWidthSize;
            mDefalultBarRect.bottom = this.getHeight();
        } else {
            computeVerticalScroll();

            rate = mVerticalRate;

            mDefalultBarRect.right = this.getWidth() ;
            mDefalultBarRect.left = mDefalultBarRect.right - mSkin.getSize(SizeInfo.Type.ScrollbarThickness);
            mDefalultBarRect.bottom = (int) mBarHeightSize;

        }

        float x, y;
        // Maps the content offset onto the bar track. Example: mX 250 at rate 0.4 moves the bar
        // 100 px.
        x = mX * rate;
        y = mY * rate;

        if (mNeedScrollView) {
            if (mBarVisible) {
                // The pending hide is cancelled and re-posted on each visible draw, so the bar
                // disappears 800 ms after the last scroll-driven redraw.
                mHandler.removeMessages(1);

                canvas.save();
                canvas.translate(x, y);
                mDefaultPaint.setColor(Color.GRAY);

                drawScrollBar(canvas, mDefalultBarRect, mDefaultPaint);

                canvas.restore();
                mHandler.sendEmptyMessageDelayed(1, 800);
            }
        }

        // Cleared after each draw; the next draw recomputes it before use.
        mNeedScrollView = false;

        super.onDraw(canvas);
    }

    @Override
    public boolean performAccessibilityAction(int action, Bundle arguments) {
        // A click action is reported as not handled; all other actions use the default handling.
        if (action == AccessibilityNodeInfo.ACTION_CLICK)
            return false;

        return super.performAccessibilityAction(action, arguments);
    }

    /**
     * Call only once the view will not be drawn again, because onDraw dereferences every field
     * nulled here.
     */
    public void destroy() {
        mContext = null;
        mSkin = null;
        mDefaultPaint = null;
        mDefalultBarRect = null;
        mTargetView = null;
        mParentView = null;
        mHandler = null;
    }
}
