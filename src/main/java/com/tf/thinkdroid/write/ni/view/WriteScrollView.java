/*
 * Draws scroll indicators over a document view and lets the user drag thumbs to jump through the
 * document. By default a thin rounded bar is drawn from the ScrollInfo ratios that WriteInterface
 * reports. Fast-scroll thumbs (vertical on the right, horizontal at the bottom) turn a drag into a
 * position and pass it to WriteInterface.moveTo. Touches go through a GestureDetector: onDown
 * picks the thumb under the finger, onScroll drags it, and ACTION_UP releases it and schedules a
 * fade-out. setDocument and setWriteInterface must be called before the view draws or is touched,
 * because every draw and drag reads both.
 */
package com.tf.thinkdroid.write.ni.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.tf.common.util.UnitConverter;
import com.tf.ni.Position;
import com.tf.ni.ScrollInfo;
import com.tf.thinkdroid.common.R;
import com.tf.thinkdroid.write.ni.WriteDocument;
import com.tf.thinkdroid.write.ni.WriteInterface;

import java.util.ArrayList;

public class WriteScrollView extends View implements GestureDetector.OnGestureListener {
	private static boolean DEBUG = false;
	private static String TAG = "WriteScrollView";
	/**
	 * Delay in milliseconds used by the no-argument requestFadeOut before the fade-out runnable is
	 * checked.
	 */
	private static int DEFAULT_FADEOUT_DELAY = 1000;
	/**
	 * A fling speed on either axis with an absolute value at or above this switches from the thin
	 * bar to the fast-scroll thumbs in requestFastScroller.
	 */
	private static final float THRESHOLD = 2000f;
	private static final int THUMB_DRAWABLE = 0;
	private static final int TRACK_DRAWABLE = 1;
	/**
	 * Drawable states applied to the thumb while pressed and after release, chosen in
	 * FastScroller.refreshDrawableState.
	 */
	private static final int[] PRESSED_STATES = { android.R.attr.state_pressed };
	private static final int[] DEFAULT_STATES = new int[0];
	private static final int[] ATTRS = new int[] { android.R.attr.fastScrollThumbDrawable, android.R.attr.fastScrollTrackDrawable };
	
	
	private WriteInterface mWriteInterface;
	private WriteDocument mDocument;
	/**
	 * Set by requestFadeOut and cleared by requestFadeIn; the delayed fade-out runnable only hides
	 * the view if this is still true, so a later fade-in request cancels a pending fade-out.
	 */
	private boolean mDone;
	private boolean mFadeoutStarted;
	private AlphaAnimation mAniFadeIn;
	private AlphaAnimation mAniFadeOut;
	protected ScrollBarRenderer mScrollBarRenderer;
	private boolean mIsRTL;
	private GestureDetector mGestureDetector;
	private FastScroller mVFastScroller;
	private FastScroller mHFastScroller;
	
	/**
	 * Callbacks fired by both thumbs: started when a touch lands on a thumb, once per drag step,
	 * and ended on release.
	 */
	public static interface FastScrollListener{
		public void onFastScrollStarted();
		public void onFastScroll();
		public void onFastScrollEnded();
	}
	
	/**
	 * One draggable thumb for a single axis. Its bounds are recomputed from the document position
	 * on every draw and on each down event, so the hit test always matches what was last painted.
	 */
	class FastScroller{
		private RectF mBounds = new RectF();
		private Drawable mThumbDrawable;
		private Drawable mTrackDrawable;
		/**
		 * Length in pixels the thumb can travel: the view height (or width) minus four paddings,
		 * kept current by updateTrack.
		 */
		private int mScrollTrack;
		private Position mScrollPos = new Position();
		private boolean mPressed;
		private boolean mEnabled;
		private int mPadding = (int)UnitConverter.convertUnit(3, 0.1f, 5);
		private boolean mIsVertical;
		private ArrayList<FastScrollListener> mListeners;
		private int mHorzOffset;
		private int mVertOffset;
		private ScrollInfo mScrollInfo = new ScrollInfo();
		
		/**
		 * Loads the thumb bitmap and rescales it to 27x44 dp for vertical or 44x27 dp for
		 * horizontal, multiplied by screen density. The resource must be a BitmapDrawable or the
		 * cast throws.
		 */
		public FastScroller(boolean isVertical){
			mIsVertical = isVertical;
			
			float scale = getContext().getResources().getDisplayMetrics().density;
			if(mIsVertical){
				mThumbDrawable = getContext().getResources().getDrawable(R.drawable.write_page_navigation);
				Bitmap bitmap = ((BitmapDrawable)mThumbDrawable).getBitmap();
				mThumbDrawable = new BitmapDrawable(getContext().getResources(), Bitmap.createScaledBitmap(bitmap, (int)(27 * scale), (int)(44 * scale), false));
			}else{
				mThumbDrawable = getContext().getResources().getDrawable(R.drawable.write_page_navigation_horizontal);
				Bitmap bitmap = ((BitmapDrawable)mThumbDrawable).getBitmap();
				mThumbDrawable = new BitmapDrawable(getContext().getResources(), Bitmap.createScaledBitmap(bitmap, (int)(44 * scale), (int)(27 * scale), false));
			}
		}
		
		/**
		 * Null listeners are ignored; the list is created on the first real add, so notify methods
		 * treat a null list as having no listeners.
		 */
		private void addListener(FastScrollListener listener){
			if(listener == null){
				return;
			}
			
			if(mListeners == null){
				mListeners = new ArrayList<WriteScrollView.FastScrollListener>();
			}
			
			mListeners.add(listener);
		}
		
		private void notifyStart(){
			if(mListeners == null){
				return;
			}
			
			for(int i = 0; i < mListeners.size(); i++){
				mListeners.get(i).onFastScrollStarted();
			}
		}
		
		private void notifyScroll(){
			if(mListeners == null){
				return;
			}
			
			for(int i = 0; i < mListeners.size(); i++){
				mListeners.get(i).onFastScroll();
			}
		}
		
		private void notifyEnd(){
			if(mListeners == null){
				return;
			}
			
			for(int i = 0; i < mListeners.size(); i++){
				mListeners.get(i).onFastScrollEnded();
			}
		}
		
		private void setVerticalOffset(int vertOffset){
			mVertOffset = vertOffset;
		}
		
		private void setHorizontalOffset(int horzOffset){
			mHorzOffset = horzOffset;
		}
		
		private boolean isEnabled(){
			return mEnabled;
		}
		
		private void setEnabled(boolean isEnabled){
			mEnabled = isEnabled;
		}
		
		private boolean isPressed(){
			return mPressed;
		}
		
		/**
		 * Returns true only when the touch falls inside this thumb, which makes the
		 * GestureDetector send later scroll events here. A disabled thumb never becomes pressed.
		 */
		private boolean onDown(MotionEvent event){
			mPressed = false;
			
			if(!isEnabled()){
				return false;
			}
			
			mFadeoutStarted = false;
			
			if(mIsVertical){
				mHorzOffset = 0;
			}else{
				mVertOffset = 0;
			}
			
			updateThumbBounds();
			
			// RectF.intersects with a zero-size rectangle is a point test, true only when the
			// touch lies strictly inside the thumb bounds.
			if(mBounds.intersects(event.getX(), event.getY(), event.getX(), event.getY())){
				mPressed = true;
				requestFadeIn();
				refreshDrawableState();
				
				notifyStart();
			}
			
			return mPressed;
		}
		
		/**
		 * Called from onTouchEvent on ACTION_UP; clearing mPressed first is what lets the
		 * following requestFadeOut go through.
		 */
		private void release(){
			mPressed = false;
			refreshDrawableState();
			
			invalidate();
			
			notifyEnd();
		}
		
		/**
		 * Maps the finger position along the track to a fraction of the scrollable range and moves
		 * the document there. Only the dragged axis of mScrollPos changes; the other axis keeps
		 * the current position read from WriteInterface.
		 */
		private boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY){
			if(mPressed){
				requestFadeIn();
				
				mWriteInterface.getPosition(mDocument, mScrollPos);
				
				if(mIsVertical){
					// Subtracting two paddings aligns the top of the track with zero; the fraction
					// is clamped to 0..1. For example, a touch at y = 2*pad + track/2 gives 0.5.
					float position = Math.min(1f, Math.max(0, e2 .getY() - mPadding * 2) / mScrollTrack);
					
					// Scrollable range is container height minus view height; with a container of
					// 3000 and a view of 1000, a fraction of 0.5 scrolls to y = 1000.
					mScrollPos.y = (mWriteInterface.getContainerLayoutHeight(mDocument.getDocId()) - getHeight()) * position;
				}else{
					float position = Math.min(1f, Math.max(0, e2.getX() - mPadding * 2) / mScrollTrack);
					
					mScrollPos.x = (mWriteInterface.getContainerLayoutWidth(mDocument.getDocId()) - getWidth()) * position;
				}
				
				mWriteInterface.moveTo(mDocument, mScrollPos);
				
				invalidate();
				
				notifyScroll();
			}
			
			return mPressed;
		}
		
		/**
		 * The track length must be refreshed before the bounds, because updateV/HThumbBounds use
		 * mScrollTrack to place the thumb.
		 */
		private void draw(Canvas canvas){
			if(mThumbDrawable == null){
				return;
			}
			
			updateTrack();
			
			updateThumbBounds();
			
			if(mIsVertical){
				drawVScroll(canvas);
			}else{
				drawHScroll(canvas);
			}
		}

		private void drawVScroll(Canvas canvas) {
			if(mScrollInfo.vSizeRatio != 1){
				canvas.save();
				mThumbDrawable.setBounds((int)mBounds.left, (int)mBounds.top, (int)mBounds.right, (int)mBounds.bottom);
				mThumbDrawable.draw(canvas);
				
				canvas.restore();
			}
		}

		private void drawHScroll(Canvas canvas) {
			if(mScrollInfo.hSizeRatio != 1){
				canvas.save();
				
				mThumbDrawable.setBounds((int)mBounds.left, (int)mBounds.top, (int)mBounds.right, (int)mBounds.bottom);
				mThumbDrawable.draw(canvas);
				
				canvas.restore();
			}
		}
		
		private void updateThumbBounds() {
			if(mThumbDrawable == null){
				return;
			}
			
			if(mIsVertical){
				updateVThumbBounds();
			}else{
				updateHThumbBounds();
			}
		}
		
		/**
		 * Places the thumb so its travel over the track matches the document scroll offset. Bounds
		 * are left unchanged when vSizeRatio is exactly 1.
		 */
		private void updateVThumbBounds() {
			mWriteInterface.getScrollInfo(mDocument.getDocType(), mDocument.getDocId(), mScrollInfo);
			mWriteInterface.getPosition(mDocument, mScrollPos);
			
			if(mScrollInfo.vSizeRatio != 1){
				float thumbWidth = mThumbDrawable.getIntrinsicWidth();
				float thumbHeight = mThumbDrawable.getIntrinsicHeight();
				float maxScrollY = mScrollPos.y;
				float containerHeight = mWriteInterface.getContainerLayoutHeight(mDocument.getDocId());
				float position = 1.0f;
				
				// When the content left below the scroll offset is no taller than the view, the
				// thumb is pinned to the end. With container 3000 and view 1000, y = 1000 gives
				// 1000/2000 = 0.5, while y = 2000 leaves 1000, which is not greater than 1000, so
				// position stays 1.
				if((int)(containerHeight - maxScrollY) > getHeight()){
					position = maxScrollY / (containerHeight - getHeight());
				}
				
				// The thumb top moves over track minus thumb height, so at position 1 its bottom
				// sits at the end of the track.
				float top = (mScrollTrack - thumbHeight) * position + mPadding * 2;
				
				mBounds.set(getWidth() - thumbWidth - mPadding * 2, top, getWidth() - mPadding * 2, thumbHeight + top);
			}
		}

		private void updateHThumbBounds() {
			mWriteInterface.getScrollInfo(mDocument.getDocType(), mDocument.getDocId(), mScrollInfo);
			
			mWriteInterface.getPosition(mDocument, mScrollPos);
			
			if(mScrollInfo.hSizeRatio != 1){
				float thumbWidth = mThumbDrawable.getIntrinsicWidth();
				float thumbHeight = mThumbDrawable.getIntrinsicHeight();
				float maxScrollX = mScrollPos.x;
				float containerWidth = mWriteInterface.getContainerLayoutWidth(mDocument.getDocId());
				float position = 1.0f;
				
				// Same rule as the vertical case on the x axis: position is 1 once the content
				// right of the offset fits in the view width.
				if((int)(containerWidth - maxScrollX) > getWidth()){
					position = maxScrollX / (containerWidth - getWidth());
				}
				
				float left = (mScrollTrack - thumbWidth) * position + mPadding * 2;
				
				mBounds.set(left, getHeight() - thumbHeight - mPadding * 2, thumbWidth + left, getHeight() - mPadding * 2);
			}
		}

		/**
		 * Track length follows the current view size, so the thumb range adapts after resizes
		 * without an explicit layout callback.
		 */
		private void updateTrack() {
			if(mIsVertical){
				if(mScrollTrack != getHeight() - mPadding * 4){
					mScrollTrack = getHeight() - mPadding * 4;
				}
			}else{
				if(mScrollTrack != getWidth() - mPadding * 4){
					mScrollTrack = getWidth() - mPadding * 4;
				}
			}
		}

		/**
		 * Applies the pressed or default state only to stateful drawables, so a plain bitmap thumb
		 * looks the same either way.
		 */
		private void refreshDrawableState() {
			int[] state = mPressed? PRESSED_STATES: DEFAULT_STATES;
			if(mThumbDrawable != null && mThumbDrawable.isStateful()) {
			    mThumbDrawable.setState(state);
			}
			
			if((mTrackDrawable != null) && mTrackDrawable.isStateful()) {
				mTrackDrawable.setState(state);
			}
		}
	}
	
	/**
	 * Default thin scrollbar drawn from ScrollInfo position and size ratios, with a translucent
	 * black rounded-rectangle paint.
	 */
	class ScrollBarRenderer
	{
		private float lWidth;
		private float lHeight;
		private RectF scrollBarRect;
		private Paint scrollBarPaint;
		private float scrollRight;
		private int scrollBarWidth;
		private ScrollInfo scrollInfo = new ScrollInfo();
		private int prevWidth;
		private int prevHeight;
		private float scrollBottom;
		private float minWidth;
		private float minHeight;
		private boolean mEnabled;
		private int mPadding;
		
		public ScrollBarRenderer()
		{
			DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
			// Bar thickness is 4 dp and the edge padding 3 dp, both converted to pixels through
			// display density.
			scrollBarWidth = (int) (4 * metrics.density);
			scrollBarRect = new RectF();
			scrollBarPaint = new Paint();
			scrollBarPaint.setARGB(120, 0, 0, 0);
			scrollBarPaint.setAntiAlias(true);
			mPadding = (int)(3 * metrics.density);
		}
		
		/**
		 * Layout values are cached; prevWidth and prevHeight start at zero, so the first draw with
		 * a non-zero size fills them.
		 */
		private void confirmInfo()
		{
			// 뷰 크기가 바뀌었을 때만 재계산한다.
			if((prevWidth != getWidth()) || (prevHeight != getHeight()))
			{
				lWidth		= getWidth() - scrollBarWidth - mPadding;
				lHeight		= getHeight() - scrollBarWidth - mPadding;
				// The bar length is never drawn shorter than one forty-fifth of the usable length,
				// so very long documents still show a grabbable mark.
				minWidth	= lWidth / 45f;
				minHeight	= lHeight / 45f;
				scrollRight = lWidth + scrollBarWidth;
				scrollBottom = lHeight + scrollBarWidth;
				
				prevWidth = getWidth();
				prevHeight = getHeight();
			}
		}
		
		/**
		 * 
		 * @param canvas
		 */
		public void draw(Canvas canvas)
		{
			confirmInfo();
			
			mWriteInterface.getScrollInfo(mDocument.getDocType(), mDocument.getDocId(), scrollInfo);
			
			// 세로(우측, RTL이면 좌측), 가로(하단) 스크롤 바 그리기
			if(scrollInfo.vSizeRatio != 1)
			{
				// Position ratio scales the usable height and is offset by the padding; a
				// vPosRatio of 0.5 with lHeight 900 puts the bar top at pad + 450.
				float scrollY = mPadding + lHeight * scrollInfo.vPosRatio;
				float scrollHeight = lHeight * scrollInfo.vSizeRatio;
				
				// Example: lHeight 900 and vSizeRatio 0.01 give 9, below the minimum of 20, so 20
				// is used.
				if(scrollHeight < minHeight)
					scrollHeight = minHeight;
				
				if(mIsRTL)
				{
					// getWidth() - scrollRight equals mPadding, so in RTL the bar runs from the
					// padding to padding plus bar width on the left edge.
					scrollBarRect.set(getWidth() - scrollRight, scrollY, getWidth() - scrollRight + scrollBarWidth, scrollHeight + scrollY);
				}
				else
				{
					scrollBarRect.set(lWidth, scrollY, scrollRight, scrollHeight + scrollY);
				}
				canvas.drawRoundRect(scrollBarRect, scrollBarWidth/2.0f, scrollBarWidth/2.0f, scrollBarPaint);
			}
			if(scrollInfo.hSizeRatio != 1)
			{
				float scrollX = mPadding + lWidth * scrollInfo.hPosRatio;
				float scrollWidth = lWidth * scrollInfo.hSizeRatio;
				
				if(scrollWidth < minWidth)
					scrollWidth = minWidth;
				
				// The horizontal bar sits in the strip between lHeight and lHeight plus bar width,
				// just above the bottom padding.
				scrollBarRect.set(scrollX, lHeight, scrollX + scrollWidth, scrollBottom);
				canvas.drawRoundRect(scrollBarRect, scrollBarWidth/2.0f, scrollBarWidth/2.0f, scrollBarPaint);
			}
		}
		
		private boolean isEnabled(){
			return mEnabled;
		}
		
		private void setEnabled(boolean isEnabled){
			mEnabled = isEnabled;
		}
	}
	
	
	
	public WriteScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public WriteScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public WriteScrollView(Context context) {
		super(context);
		init();
	}
	
	/**
	 * The view starts invisible with the thin bar enabled and both thumbs disabled; thumbs are
	 * only enabled through requestFastScroller or showFastScroller.
	 */
	private void init() {
		setEnabled(true);
    	setClickable(false);
    	setDrawingCacheEnabled(false);
    	setVisibility(INVISIBLE);
    	mIsRTL = false;
    	
    	mGestureDetector = new GestureDetector(getContext(), this);
    	mGestureDetector.setIsLongpressEnabled(false);

    	mVFastScroller = new FastScroller(true);
    	mVFastScroller.setEnabled(false);
    	
    	mHFastScroller = new FastScroller(false);
    	mHFastScroller.setEnabled(false);
    	
    	mScrollBarRenderer = new ScrollBarRenderer();
    	
    	mScrollBarRenderer.setEnabled(true);
		mAniFadeOut = new AlphaAnimation(1, 0);
		mAniFadeOut.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				mFadeoutStarted = true;
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			// When the fade-out finishes, the view goes back to thin-bar mode, so the next
			// appearance shows the bar until thumbs are requested again.
			@Override
			public void onAnimationEnd(Animation animation) {
				mScrollBarRenderer.setEnabled(true);
				mVFastScroller.setEnabled(false);
				mVFastScroller.setHorizontalOffset(0);
				mHFastScroller.setEnabled(false);
				mHFastScroller.setVerticalOffset(0);
				mFadeoutStarted = false;
			}
		});
    	mAniFadeIn = new AlphaAnimation(0, 1);
    	mAniFadeOut.setDuration(500);
    	mAniFadeIn.setDuration(100);
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mIsRTL = false;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		if(DEBUG) Log.d(TAG, "onDraw()");
		
		if(mScrollBarRenderer.isEnabled()){
			mScrollBarRenderer.draw(canvas);
		}
		
		if(mVFastScroller.isEnabled()){
			mVFastScroller.draw(canvas);
		}
		
		if(mHFastScroller.isEnabled()){
			mHFastScroller.draw(canvas);
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// The release has to happen here because the GestureDetector gives no up callback; the
		// thumb is released and then fades out after the default delay.
		if(mVFastScroller.isPressed() && event.getAction() == MotionEvent.ACTION_UP){
			mVFastScroller.release();
			requestFadeOut();
		}
		
		if(mHFastScroller.isPressed() && event.getAction() == MotionEvent.ACTION_UP){
			mHFastScroller.release();
			requestFadeOut();
		}
		
		if(mGestureDetector.onTouchEvent(event)){
			return true;
		}
		
		return false;
	}

	private void fadeOut(int time){
		if(DEBUG) {
			Log.d(TAG, "fadeOut()");
		}
		
		// Uses the view's Handler, so it needs the view to be attached to a window.
		getHandler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				// Skipped if a fade-in was requested in the meantime (mDone cleared) or the view
				// is already hidden.
				if(mDone && getVisibility() == View.VISIBLE){
					startAnimation(mAniFadeOut);
					setVisibility(View.INVISIBLE);
				}
			}
		},time);
	}
	
	private void fadeIn(int duration){
		if(DEBUG) {
			Log.d(TAG, "fadeIn()");
		}
		
		getHandler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// Only an invisible view is shown and animated, so repeated fade-in requests
				// during a drag do not restart the animation.
				if(WriteScrollView.this.getVisibility()!=VISIBLE) {
					WriteScrollView.this.setVisibility(View.VISIBLE);
					startAnimation(mAniFadeIn);
				}
				
			}
		},duration);
	}
	
	public void setDocument(WriteDocument document){
		mDocument = document;
	}
	
	public void destory() {
		if(DEBUG) Log.d(TAG, "destory()");
	}
	
	/**
	 * @param writeInterface the mWriteInterface to set
	 */
	public void setWriteInterface(WriteInterface writeInterface) {
		this.mWriteInterface = writeInterface;
	}
	
	public void requestFadeIn(){
		requestFadeIn(0);
	}
	
	public void requestFadeOut(){
		requestFadeOut(DEFAULT_FADEOUT_DELAY);
	}
	
	/**
	 * Clearing mDone here cancels any fade-out already posted but not yet run.
	 */
	public void requestFadeIn(int time){
		mDone = false;
		mFadeoutStarted = false;
		
		mVFastScroller.setHorizontalOffset(0);
		mHFastScroller.setVerticalOffset(0);
		fadeIn(time);
	}
	
	/**
	 * Ignored while either thumb is held, so the thumbs never fade out under the finger.
	 */
	public void requestFadeOut(int time){
		if (!mVFastScroller.isPressed() && !mHFastScroller.isPressed()) {
			mDone = true;
			fadeOut(time);
		}
	}
	
	/**
	 * Either axis passing the threshold enables both thumbs together and hides the thin bar;
	 * slower flings change nothing.
	 */
	public void requestFastScroller(float velocityX, float velocityY) {
		if(Math.abs(velocityY) >= THRESHOLD) {
			mVFastScroller.setEnabled(true);
			mHFastScroller.setEnabled(true);
        	mScrollBarRenderer.setEnabled(false);
		}
		
		if(Math.abs(velocityX) >= THRESHOLD) {
			mVFastScroller.setEnabled(true);
			mHFastScroller.setEnabled(true);
        	mScrollBarRenderer.setEnabled(false);
		}
	}
	
	public void showFastScroller(){
		mVFastScroller.setEnabled(true);
		mScrollBarRenderer.setEnabled(false);
		mHFastScroller.setEnabled(true);
	}
	
	@Override
	public boolean onDown(MotionEvent e) {
		// The horizontal thumb is only hit-tested when the vertical one misses, because of
		// short-circuit evaluation.
		return mVFastScroller.onDown(e) || mHFastScroller.onDown(e);
	}

	@Override
	public void onShowPress(MotionEvent e) {
		
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// The horizontal thumb takes the drag if pressed; otherwise the vertical one handles it
		// and returns false when not pressed, leaving the event unconsumed.
		return mHFastScroller.isPressed()? mHFastScroller.onScroll(e1, e2, distanceX, distanceY): mVFastScroller.onScroll(e1, e2, distanceX, distanceY);
	}

	@Override
	public void onLongPress(MotionEvent e) {
		
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}
	
	/**
	 * The same listener is registered on both thumbs, so its callbacks fire for whichever axis is
	 * being dragged.
	 */
	public void addFastScrollListener(FastScrollListener listener){
		mVFastScroller.addListener(listener);
		mHFastScroller.addListener(listener);
	}
}
