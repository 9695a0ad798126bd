package com.lordedor.office.hshow.view;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.renderscript.Int2;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.Toast;
import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.widget.HslMediaScreen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

@SuppressLint("WrongCall")
public class HslPageEditorViewLayout extends AbsoluteLayout implements InputConnection {
	private HslApp mHslApp;

	private Handler mHandler;
	protected HslTextEditor mTextEditor;
	private HslSlideContentView mContentView;
	private HslMediaScreen mHslMediaScreen;
	private long mAdaptor = 0;
	private Toast mEditorViewToast;

	private boolean mDragStarted = false;
	private boolean mIntersectSelectStart = false;

	private Rect mViewport = new Rect();
	private Int2 mWorkPageSize = new Int2();

	private int mWorkingPageIndex = 0;
	private int mPageCount = 0;

	private boolean mIsScrollPage = false;
	private int mButtonState = 0;

	private boolean mIsTextEditing = false;   // 텍스트가 편집 중인지
	
	// FreeDraw
	private Map<Integer, Vector<Integer>> mFreeDrawShapeIDs = new HashMap<Integer, Vector<Integer>>();
	private Vector<Integer> mFreeDrawPageIndexes = new Vector<Integer>();
	private ArrayList<Int2> mFreeDrawUndoShapeIDs = new ArrayList<Int2>();
	private ArrayList<Int2> mFreeDrawRedoShapeIDs = new ArrayList<Int2>();
	private int mFreeDrawMode = 0 ; //0 : not freedraw mode ,1: free draw mode ,  2 erase mode

	private boolean mIsChangePage = false;         // 페이지 변경 체크
	private boolean mEdgeScrollEnabled = false;
	private boolean mIsContainSelectBounds = false;   // 선택 영역에 터치 좌표가 있는지
	private boolean mIsDoubleTap = false;
	protected boolean mIsRTL = false;
	
	private int mDragShapeThreshould = 10;
	private Scroller mScroller;
	
	private boolean mIsCompleteOnDraw = true;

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
	        // Chart title tab states 0 to 2 open the matching title dialog instead of the native
	        // double tap; any other value falls through to it.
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
			// A press inside the selection bounds returns true without reselecting.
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
            	// A primary-button press starts the native drag at once. Any other button state
            	// starts it only when the touch began on the selection or intersect-select mode is
            	// on, and the move has passed the threshold.
            	if ( mButtonState == MotionEvent.BUTTON_PRIMARY){
            		synchronized (HslApp.mLock) {	
            			// The fourth argument is the drag phase: 0 begins the drag here, 1
            			// continues it, and dragEnded passes 2 to end it.
            			ret = nativeOnDrag(mAdaptor, x, y, 0, mButtonState);

            			// nativeOnDrag may return without a drag having begun, so mDragStarted is
            			// set only from nativeIsDragging. Until then every move sends phase 0
            			// again.
            			if (nativeIsDragging(mAdaptor)) {
            				mDragStarted = true;
            				mContentView.setDragShapeProperty(true);
            			}
            			if (isSelectMediaShape()) {
            				resetMediaScreen();
            			}
            			mHandler.removeMessages(1);
            			mHandler.removeMessages(3);
            		}
            	}
            	else {
            		mIntersectSelectStart =  mHslApp.isIntersectSelectMode();
            		if (mIsContainSelectBounds || mIntersectSelectStart) {		           		 
            			// The threshold is compared with the squared distance, so 10 means just
            			// over 3 pixels. A move of 3 and 2 gives 9 + 4 = 13 and starts the drag; a
            			// move of 2 and 2 gives 8 and does not.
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
            					mHandler.removeMessages(1);
            					mHandler.removeMessages(3);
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

		if (mDragStarted) {
			// Unlike the start test, this checks each axis on its own and only positive deltas, so
			// a move of -20 in x never resets the context menu.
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
			// The flag is cleared before the native call, so a repeated end event cannot send
			// phase 2 twice. mButtonState is the value saved when the drag began.
			mDragStarted = false;

			synchronized (HslApp.mLock) {
				// Adaptor Call dragEnded
				ret = nativeOnDrag(mAdaptor, x, y, 2, mButtonState);
			}
			mContentView.setDragShapeProperty(false);
		}
		return ret;
	}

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

	public void startDragDrop(MotionEvent event, boolean isContainSelectBounds) {
		if(getFreeDrawMode() != 0)
			return;

		if (mHslApp != null && mHslApp.isProgressing())
			return;

		int pointerIndex;

		// When the caller has not already hit-tested, the first pointer must lie inside the
		// selection bounds.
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

		// Stops the native shape drag so it does not run alongside the drag and drop started next.
		cancelDragging();
		mHslApp.onStartDrag(this, null, isContainSelectBounds);
	}

	public void invalidateLayout(int viewportAxis, int offset) {

		if (viewportAxis == LinearLayout.HORIZONTAL) {
			int start = mViewport.left;
			// Scrolls back by offset when the viewport end now lies past the page end. For
			// example, with page width 1000, left 500, width 400 and offset 200, 1100 > 1000, so
			// it scrolls to left 300. The start > offset check keeps the new start above 0.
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
			mContentView.pageCache.clearCache(true, false);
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

	public void setRecognizeProperty(int type, float value) {
		if (mContentView != null) {
			// The value is converted from logical to device units before it reaches the content
			// view.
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
	 * Gestures are allowed in modes 0 and 2; mode 1 blocks them.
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
		// Returns -1 for an index at or past the end; a negative index still reaches get and
		// throws.
		if(mFreeDrawPageIndexes != null && mFreeDrawPageIndexes.size() > index)
		{
			return mFreeDrawPageIndexes.get(index);
		}
		else
			return -1;		
	}
	
	public int getFreeDrawShapeID(int pageIndex , int shapeIndex)
	{
		if(mFreeDrawShapeIDs == null)
			return -1;
		
		Vector<Integer> shapes = mFreeDrawShapeIDs.get(pageIndex);
		if(shapes != null)
		{
			// shapeIndex must be in range for the page, because Vector.get throws instead of
			// returning -1.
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
	
	private void addFreeDrawShapeID(int pageIndex, int shapID){
		
		if(mFreeDrawShapeIDs.containsKey(pageIndex) == false){
			
			if(mFreeDrawPageIndexes.contains(pageIndex) == false){
				mFreeDrawPageIndexes.add(pageIndex);
			}
			
			Vector<Integer> shapes = new Vector<Integer>();
			shapes.add(shapID);
			
			mFreeDrawShapeIDs.put(pageIndex, shapes);
			// Each added shape appends one (page, shape) pair, so the undo list holds the history
			// in order and its size is the shape count across all pages.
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
	
	private void removeFreeDrawShapeID(int pageIndex, int shapID){
		Vector<Integer> shapes = mFreeDrawShapeIDs.get(pageIndex);
		
		if(shapes != null){
			
			int id = shapes.indexOf(shapID);
			
			if(id != -1){
				shapes.remove(id);
				
				// Drops the newest undo entry, which in undoFreeDraw is the same pair being
				// removed.
				if(mFreeDrawUndoShapeIDs.size() > 0){
					mFreeDrawUndoShapeIDs.remove(mFreeDrawUndoShapeIDs.size()- 1);
				}
				
				// The page leaves mFreeDrawPageIndexes when its last shape goes, but its empty
				// vector stays in mFreeDrawShapeIDs. That is why addFreeDrawShapeID re-adds the
				// page index on its existing-key branch.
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
		
		// Re-adding pushes the pair back onto the undo list; the redo entry is popped only
		// afterwards.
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
	
	public void updateViewUI(int pageIndex) {
		// Skipped while a page change is in progress.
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
	
	/**
	 * Returns false with no content view, so false does not prove the effect exists.
	 */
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

	private int getActionIndex(MotionEvent event) {
		// Same bits as MotionEvent.getActionIndex: the index of the pointer that went down or up.
		return (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
	}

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
		
		// A page already in pageOffsets gets its path back without a new cache. cachefile can be
		// null here when there is no slide cache folder.
		if (mContentView.pageOffsets.get(key) != null)
			return cachefile;

		if (mContentView.pageCache.createCache(cachefile, pageIndex, key))
			return cachefile;

		return null;
	}

	private boolean viewEdgeScrollMoved(int deltaX, int deltaY) {
	    
		if (mIsTextEditing && isShowKeyboard())
			return false;
		
		if (mHslApp != null) {
		    if (!mHslApp.getEnablePageMove()) {
                return false;
            }
		}

		final Rect pageArea = getPageBound();
		// Turns the page bounds into the largest scroll offset. A page smaller than the view gives
		// 0, so the edge tests still match.
		pageArea.right = Math.max(pageArea.right - getWidth(), 0);
		pageArea.bottom = Math.max(pageArea.bottom - getHeight(), 0);

		int scrollPage = -1;
		boolean reachedEdge = false;

		if (isHorizontalScrollMode()) {
			if (deltaX > 0) {
				if (mIsRTL == false) {
					// In right-to-left layout the two finders swap directions, so the same swipe
					// moves the other way through the pages.
					PageMoveFinder mf = new PageMoveFinder(false, pageArea, -1).find();
					scrollPage = mf.d_moveIndex;
					reachedEdge = mf.d_reachedEdge;
				} else {
					PageSlideFinder sf = new PageSlideFinder(false, pageArea, -1).find();
					scrollPage = sf.d_moveIndex;
					reachedEdge = sf.d_reachedEdge;
				}
			} else if (deltaX < 0) {
				if (mIsRTL == false) {
					PageSlideFinder sf = new PageSlideFinder(false, pageArea, -1).find();
					scrollPage = sf.d_moveIndex;
					reachedEdge = sf.d_reachedEdge;
				} else {
					PageMoveFinder mf = new PageMoveFinder(false, pageArea, -1).find();
					scrollPage = mf.d_moveIndex;
					reachedEdge = mf.d_reachedEdge;
				}
			}
		} else {
			if (deltaY > 0) {
				// A downward move changes page only once the viewport already sits at the bottom
				// edge. On the last page it pulls the end effect and releases the start effect
				// instead.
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

		// -1 means no page change. A reached edge still invalidates the content view so the pulled
		// edge effect is drawn.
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

	private void endEdgeScroll() {
		mEdgeScrollEnabled = false;
		if (mIsScrollPage) {
			selectMediaShape();
			if (mContentView != null)
				mContentView.refreshView(1, 0);
			mIsScrollPage = false;
		}
		// Removing first keeps only one message 7 pending, sent 1 second after the last edge
		// scroll ends.
		mHandler.removeMessages(7);
		mHandler.sendEmptyMessageDelayed(7, 1000L);
	}

	private void abortFling() {
		if (mScroller == null)
			return;
		if (!mScroller.isFinished())
			mScroller.abortAnimation();
	}
}
