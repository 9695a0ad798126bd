package com.lordedor.office.hshow.view;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.renderscript.Int2;
import android.text.InputType;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsoluteLayout;
import android.widget.Toast;

import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.lordedor.office.hshow.HslApp;

@SuppressLint("WrongCall")
public class HslPageEditorViewLayout extends AbsoluteLayout implements InputConnection {
	
	private HslPageMoveView mPageMoveFirstView;
	private HslPageMoveView mPageMoveSecondView;
	private HslSlideContentView mContentView;
	
	/**
	 * Holds menu coordinates and flags between popupContextMenu posting message 16 and the delayed
	 * display.
	 */
	final class ContextMenuInfo {
		int left;
		int top;
		int right;
		int bottom;
		boolean changed;
		boolean enabled;
		
		public ContextMenuInfo (int left, int top, int right, int bottom, boolean changed, boolean enabled) {
			this.left = left;
			this.top = top;
			this.right = right;
			this.bottom = bottom;
			this.changed = changed;
			this.enabled = enabled;
		}
	}
	
	protected HslTextEditor mTextEditor;
	private HslCommentView mCommentView;
	
	private long mAdaptor = 0;
	private boolean mTableCellSelectChanged = false;
	private Rect mViewport = new Rect();
	private Int2 mWorkPageSize = new Int2();
	private Int2 mDefaultPageSize = new Int2();
	private Point mScrollRange = new Point();
	private Point mScrollPage = new Point(0, 0);
	private Rect mBoundFormsRect = new Rect(0,0,0,0);
	private int mWorkingPageIndex = 0;
	private int mTouchDirection = 1;
	private float mScale = -1.0f;
	private float mFitScale = -1.0f;
	private boolean mIsTextEditing = false;
	private boolean mIsProgressingScrollPos = false;
	private boolean mIsProgressingSetFocusView = false;
	public boolean ignorePopupMenu = false;
	protected boolean mIsRTL = false;
	private boolean mIsHideKeyboard = false;
	private boolean mIsMoveAnimation = false;
	private boolean mIsStartRestoreScale = false;
	private boolean mIsResetCacheSurface = false;
	private boolean mIsResetLayoutToast = false;
	
	private EditorListener mListener;
	
	private Handler mHandler;
	private HslApp mHslApp;
	
	/**
	 * The rectangle arguments are ignored. The whole editor is updated, and only while text
	 * editing.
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
	
	private void resetScrollSize(int contentWidth, int contentHeight, int pageWidth, int pageHeight) {
		mScrollRange.x = contentWidth;
		mScrollRange.y = contentHeight;
		mScrollPage.x = pageWidth;
		mScrollPage.y = pageHeight;
	}
	
	private void updateBoundFormsRect(int left, int top, int width, int height) {
		mBoundFormsRect.left = left;
		mBoundFormsRect.top = top;
		// Width and height are converted to right and bottom edges, as in addTransformTrackerInfo.
		mBoundFormsRect.right = left + width;
		mBoundFormsRect.bottom = top + height;
	}
	
	private int getScrollPos(boolean horizontal) {
		if(horizontal)
			return mViewport.left;
		else
			return mViewport.top;
	}
	
	private void setScrollPos(int x, int y, boolean isForce, boolean animate) {

		boolean isCompleteProgress = false;
		
		// While the app reports progress, only the viewport rectangle is moved and the flag is
		// set, so no scroll or animation runs.
		if(mHslApp != null && mHslApp.isProgressing()){
			mIsProgressingScrollPos = true;
			isCompleteProgress = true;
		}

		
		// Clamp each axis to 0..limit+1, one past the scroll limit. For example, a range of 1000
		// with a page of 400 gives a limit of 600, so x = -50 becomes 0 and x = 900 becomes 601.
		int newScrollX = Math.min(Math.max(0, x), getScrollLimit(true) + 1);
		int newScrollY = Math.min(Math.max(0, y), getScrollLimit(false) + 1);

		if(isCompleteProgress){
			mViewport.offsetTo(newScrollX, newScrollY);
			return;
		}
		
		// A forced scroll always passes true as the third argument to doScroll, whatever the value
		// of animate.
		if(isForce)
			doScroll(newScrollX-mViewport.left , newScrollY-mViewport.top , true);
		else
			doScroll(newScrollX-mViewport.left , newScrollY-mViewport.top , animate);
	}
	
	/**
	 * Never negative. When the content is smaller than the page, the limit is 0 and scrolling is
	 * pinned to the origin.
	 */
	private int getScrollLimit(boolean horizontal) {
		if(horizontal)
			return Math.max(0, mScrollRange.x - mScrollPage.x);
		else
			return Math.max(0, mScrollRange.y - mScrollPage.y);
	}
	
	private void resetDevicePageSize(int pageWidth, int pageHeight, int defaultPageWidth, int defaultPageHeight) {
		mWorkingPageIndex = nativeGetWorkingPageIndex(mAdaptor);
		
		mDefaultPageSize.x = defaultPageWidth;
		mDefaultPageSize.y = defaultPageHeight;
		
		float scale = nativeGetScale(mAdaptor);
		
		mFitScale = nativeGetFitScale(mAdaptor);
		
		if(mScale != scale) {
			// The cached surface is reset only when the scale jumps by more than 1.0. Smaller
			// changes keep the cache. This comparison must run before mScale is overwritten below.
			if(Math.abs(mScale - scale) > 1.0f) {
				resetCacheSurface();
				
				// If a scale restore is underway, record that the cache was reset during it.
				if(mIsStartRestoreScale)
					mIsResetCacheSurface = true;
			}
				
			mScale = scale;
			
			if(!mIsResetLayoutToast)
				updateScaleToast(scale);
			
			// The scale is saved to the native side only while text editing with the keyboard
			// shown, and under the shared app lock.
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
	 * The cell coordinates are not used. Any selection change marks the table selection as changed
	 * and redraws.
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
	
	private void popupContextMenu(int x1, int y1, int x2, int y2, boolean contextChanged, boolean clipboardEnabled) {
		if((mIsTextEditing)){
			Point point = new Point(0, 0);
			if(mHslApp != null) {
				point =  mHslApp.getFrameAbsolutePoint();
			}
			
			y1 -= point.x;
			x2 -= point.y;
		}
		
		// Drop any pending menu request so only the latest one is shown, 200 ms after the last
		// call.
		mHandler.removeMessages(16);
		ContextMenuInfo contextMenuInfo = new ContextMenuInfo(x1, y1, x2, y2, contextChanged, clipboardEnabled);
		Message msg = mHandler.obtainMessage(16, contextMenuInfo);
		mHandler.sendMessageDelayed(msg, 200);
	}
	
	private void clearContextMenu() {
		mHandler.removeMessages(16);
		if(mContextMenuListener != null)
			mContextMenuListener.hideContextMenu();
	}
	
	private void resetContextMenu() {
		mHandler.removeMessages(16);
		if(mContextMenuListener != null)
			mContextMenuListener.onContextMenuCancel();
	}
	
	private void popupContextMenu(ContextMenuInfo contextMenuInfo) {
		if(contextMenuInfo == null)
			return;
		
		// A null info is ignored above. ignorePopupMenu suppresses the menu, and so does a missing
		// listener.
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
			
			LayoutParams layoutParams = (LayoutParams) mCommentView.rootLayout.getLayoutParams();
			layoutParams.x = activeRect.right;
			layoutParams.y = activeRect.top;
			// Widen the rect by the popup width so the containment test covers both the anchor and
			// the popup beside it.
			activeRect.right += layoutParams.width;
			
			if (mViewport.contains(activeRect) == false) {
				int bottom = layoutParams.y + layoutParams.height;
				
				// Shift the popup up so its bottom stays inside the viewport, but never above the
				// top edge.
				if (bottom > mViewport.height())
					layoutParams.y -= bottom - mViewport.height();
				if (layoutParams.y < 0)	
					layoutParams.y = 0;

				int right = layoutParams.x + layoutParams.width;
				if (right > mViewport.width()) {
					// If the popup starts inside the viewport but does not fit to the right, flip
					// it to the left of the anchor. If it starts past the right edge, pull it back
					// by the overflow.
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
			
			if (mCommentView.rootLayout.hasFocus()) {
				// updateCommentViewKeyboard sets this flag. It is consumed here once, so the
				// update that follows a keyboard hide skips re-showing the popup.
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
	
	private void updateCommentViewKeyboard() {
		if(mCommentView == null)
			return;
		
		if (mHslApp != null && mCommentView.rootLayout.hasFocus()
				&& ((InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).isActive()) {
			mIsHideKeyboard = true;
		}
	}

	private void createCommentView(int index, int authorId, String szName, String szText, String szDate, int activeState, int outlineRed, int outlineGreen, int outlineBlue, int fillRed, int fillGreen, int fillBlue, int leftViewport, int topViewport, int rightViewport, int bottomViewport) {
		if(mHandler == null)
			return;
		
		// Only the most recent comment request stays queued.
		mHandler.removeMessages(17);
				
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
		Message msg = mHandler.obtainMessage(17, bundle);

		// State 2 first hides the current popup and waits 450 ms instead of 250 ms before showing
		// the new one.
		if (activeState == 2) {
			hideCommentView();
			mHandler.sendMessageDelayed(msg, 450);
		} else {
			mHandler.sendMessageDelayed(msg, 250);
		}
	}
	
	private void showCommentView(int index, int authorId, String authorName, String commentText, String commentDate, int activeState, int rectLeft, int rectTop, int rectRight, int rectBottom, Context context, int outlineColor, int fillColor) {
				
		if(mCommentView == null)
			return;
		
		boolean isCommentEnabled = true;

		// A comment in state 1 is shown read-only
		if(activeState == 1)
			isCommentEnabled = false;
		
		// The page index and comment index are stored here. hideCommentView reads them back as
		// "pageIndex" and "index" when saving the text.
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
		// initialized marks the comment as editable. hideCommentView saves text only when it is
		// set, and the isShow/isEdit queries split on it.
		mCommentView.initialized = isCommentEnabled;
		mCommentView.rightTextView.setText(commentDate);
		
		int CCV_SIZE_X = AndroidUtils.dipToPixel(context, 200);
		int CCV_SIZE_Y = AndroidUtils.dipToPixel(context, 150);
		
		Rect viewport = new Rect(rectLeft, rectTop, rectRight, rectBottom);
		Rect activeRect = null;
		if (mHslApp != null) {
			synchronized (HslApp.mLock) {
				activeRect = nativeGetActiveCommentRect(mAdaptor);
			}				
		}
		// The native active-comment rect takes priority over the rect passed in. The passed rect
		// is used only when none is returned.
		if (activeRect != null) {
			viewport = activeRect;
		}
		int x = viewport.right;
		int y = viewport.top;
		
		// Place the popup right of and level with the anchor. Flip it left or up when it would
		// cross the viewport's right or bottom edge.
		if (viewport.right > mViewport.width() - CCV_SIZE_X)
			x = viewport.left - CCV_SIZE_X;
		if (viewport.bottom > mViewport.height() - CCV_SIZE_Y)
			y = viewport.bottom - CCV_SIZE_Y;
		
		viewport.right += CCV_SIZE_X;
		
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

		// Below the fit scale the popup appears without a fade.
		if(mScale < mFitScale)
			isFade = false;
		
		mCommentView.applyVisibility(View.VISIBLE, curParams, isFade);
	}
	
	private boolean isReadOnlyMode() {
		if(mHslApp == null) return false;
		
		return mHslApp.isReadOnlyMode();
	}
	
	public boolean isShowCommentView() {
		if(mCommentView != null && mCommentView.visibilityState != View.INVISIBLE) {
			return true;
		}
		return false;
	}
	
	public void closeCommentView() {
		if(mCommentView != null && mCommentView.visibilityState != View.INVISIBLE) {
			hideCommentView();
		}
	}
	
	public boolean isShowContentCommentView() {
		if(mCommentView != null && mCommentView.visibilityState != View.INVISIBLE && mCommentView.initialized == false) {
			return true;
		}
		return false;
	}
	
	public boolean isEditContentCommentView() {
		if(mCommentView != null && mCommentView.visibilityState != View.INVISIBLE && mCommentView.initialized == true) {
			return true;
		}
		return false;
	}
	
	public void hideCommentView() {
		if(mCommentView == null)
			return;
		
		if (mCommentView.visibilityState == View.VISIBLE) {
			// Only an editable comment posts message 9 with its current text. Any earlier unsent
			// save is dropped first, so one save is pending at most.
			if(mCommentView.initialized && mHandler != null) {
				mHandler.removeMessages(9);
				Bundle bundle = new Bundle();
				bundle.putInt("pageIndex", mCommentView.offsetX);
				bundle.putInt("index", mCommentView.offsetY);
				bundle.putString("comment", mCommentView.editText.getText().toString());
				Message msg = mHandler.obtainMessage(9, bundle);
				mHandler.sendMessage(msg);
			}
			mCommentView.applyVisibility(View.INVISIBLE, null, true);
		}
		
	}
	
	public void popupTextContextMenu() {
		if(mTextEditor != null)
			mTextEditor.popupTextContextMenu();
	}
		
	private void updateSetFocusView(){
		// While progress is running, the focus request is deferred by setting a flag instead of
		// being performed.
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
	
	private void resetTransformTrackerInfo() {
		
		if(mContentView == null) {
			return;
		}
		
		// rects and angles are parallel lists. Both are cleared together here and appended
		// together in addTransformTrackerInfo, so their indexes stay matched.
		HslSlideContentView.RotatedRectPainter rotatedRectPainter = mContentView.rotatedRectPainter;
		rotatedRectPainter.rects.clear();
		rotatedRectPainter.angles.clear();
	}
	
	private void addTransformTrackerInfo(int left, int top, int width, int height, float angle) 
	{
		if(mContentView == null)
			return;
		
		HslSlideContentView.RotatedRectPainter rotatedRectPainter = mContentView.rotatedRectPainter;			
		// Width and height are converted to right and bottom edges.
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
	 * This must run before the slide changes. It captures the outgoing slide into the first view.
	 * startMoveAnimation later captures the incoming slide into the second.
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
	
	private void startMoveAnimation() {
		if(mContentView == null)
			return;
		
		if(mPageMoveFirstView == null || mPageMoveSecondView == null)
			return;
	
		mPageMoveSecondView.fillBackground(getBackgroundColor());	// Fill
		mContentView.drawSlideToBitmap(mPageMoveSecondView.getBitmap()); // Draw
		
		// Horizontal moves run the other way in right-to-left layouts, so the latch is inverted
		// there. Vertical moves are left unchanged.
		boolean movePageLatched = mContentView.movePageLatched;
		// Horizontal moves run the other way in right-to-left layouts
		if(mIsRTL && mTouchDirection != 1)
			movePageLatched = !movePageLatched;
		mPageMoveFirstView.setVisibility(View.VISIBLE);
		mPageMoveSecondView.setVisibility(View.VISIBLE);
		
		int dx2 = 0, dy2 = 0;
		// Direction 1 moves vertically, any other value moves horizontally. For example, with a
		// viewport height of 800 and the latch set, the first view slides to -800 while the second
		// slides in from +800 to 0.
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
				
				mContentView.setMovePage(false, false);
				getSlideOffset(false);
				// The views are hidden and the animation flag is cleared on a later message rather
				// than inside the animation callback.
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
		
		// The second view starts one viewport away on the opposite side from where the first view
		// ends, so both move in the same direction.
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
		
		// Each InputConnection call is forwarded only while the text editor exists and is visible.
		// Otherwise it reports false.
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

	final class PreviewTransitionListener implements HslApp.SlideTransitionListener {
		private PreviewTransitionListener() {}
		
		@Override
		public void startTransition(int from, int to, int effect) {
			addHslSlidePreviewTransitionView(from, to, effect);
		}
		
		@Override
		public boolean isTransitionRunning() {
			// Reports false when no preview transition view exists.
			return (mHslSlidePreviewTransitionView != null) && mHslSlidePreviewTransitionView.isTransitionPlaying();
		}
		
		@Override
		public void onTransitionEnd() {
			removeHslSlidePreviewTransitionView();
		}
	}
	
	private ContextMenuListener mContextMenuListener;
	private TrackingToolTipListener mTrackingToolTipListner;
	private HoveringToolTipListener mHoveringToolTipListner;
}
