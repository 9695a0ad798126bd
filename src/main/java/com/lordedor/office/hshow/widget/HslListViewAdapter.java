/*
 * Supplies the rows of a slide-thumbnail list and handles dragging pages to new places in it.
 * getView builds each row in code: a page-number column holding two mark icons, next to a bitmap
 * thumbnail. Rows are restyled when bound and again on hover, touch and selection. Item data comes
 * from HslThumbItems, keyed by the page GUID that HslSlidePageThumbnailView gives for a position;
 * list geometry, selection and posted messages go to that view and its list. Drag and drop runs
 * through onDragTouch for each move and then endDrag, and uses each item's width field as a slide
 * state that getView applies again to recycled rows. Slide animations, paddings and edge scrolling
 * use x in portrait and y in landscape.
 */
package com.lordedor.office.hshow.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.renderscript.Int2;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.lordedor.office.hshow.R;
import com.lordedor.office.hshow.ColorPalette2;
import com.lordedor.office.hshow.graphics.drawable.OutlinedShapeDrawable;
import com.lordedor.office.hshow.utils.LayoutCompat;
import com.lordedor.office.hshow.view.HslSlidePageThumbnailPageNumberView;
import com.lordedor.office.hshow.view.HslSlidePageThumbnailView;
import com.lordedor.office.hshow.view.HslThumbItems;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

/**
 * Rows are plain views created in getView and found again through a ViewHolder tag. Several fields
 * (mWrapper and the last created child views) are shared by every call rather than held per row.
 */
public class HslListViewAdapter extends BaseAdapter implements Serializable
{
	private static final long serialVersionUID = -7662394853684084075L;

	/**
	 * Only checked for null: onDragTouch and endDrag run when either this or mDropListener is set.
	 */
	public interface DragListener {
	}

	public interface DropListener {
		/**
		 * Receives the insertion index computed in endDrag; the returned boolean is ignored here.
		 */
		boolean drop(int to);
	}

	protected HslThumbItems mItems;
	Context mContext;
	HslSlidePageThumbnailView mPageThumbView;
	private View mRow;
	/**
	 * Attached as the tag of each row built by getView. It finds the page-number and thumbnail
	 * children lazily by id and caches them, so later binds of a recycled row skip the search.
	 */
	final class ViewHolder {

		public ViewHolder(View rowView) { 
			this.rowView = rowView; 
		}
		View rowView = null; 
		TextView pageNumberView = null;
		/**
		 * Ids were set to each child's hashCode at creation. The search uses the hashCode of the
		 * view currently held in mPageNumberTextView, and returns null when it finds nothing or
		 * the match is not a TextView.
		 */
		TextView getPageNumberView () { 
			if (null == pageNumberView && null != rowView) { 

				View view = rowView.findViewById(mPageNumberTextView.hashCode());
				if (view instanceof TextView)
					pageNumberView = (TextView) view;
			}
			return pageNumberView;
		}
		ThumbView thumbnailView = null;
		/**
		 * Same lazy lookup as getPageNumberView, keyed on the hashCode of the current
		 * mThumbnailContentView.
		 */
		ThumbView getThumbnailView() { 
			if (null == thumbnailView && null != rowView) { 

				View view = rowView.findViewById(mThumbnailContentView.hashCode());
				if (view instanceof ThumbView)
					thumbnailView = (ThumbView) view;
			}
			return thumbnailView;
		}

		/**
		 * Filled in lazily by getView the first time it finds the hide and animation mark icons in
		 * this row.
		 */
		ImageView hideIconView = null;
		ImageView animationIconView = null;
	};
	/**
	 * Overwritten by each method that reads a row's tag, so it is only meaningful right after that
	 * assignment.
	 */
	private ViewHolder mWrapper;
	private HslSlidePageThumbnailPageNumberView mPageNumberTextView;
	private ThumbView mThumbnailContentView;
	private ImageView mHideThumbnileIconImageView;
	private ImageView mAnimationIconImageView;
	/**
	 * Floating image of the dragged row, moved through mWindowManager; while it is null the drag
	 * methods return at once.
	 */
	ImageView mDragView;
	WindowManager.LayoutParams mWindowParams;
	/**
	 * mDragPos is the list position the drag currently points at and mFirstDragPos is where it
	 * started. The point and offset pairs turn a touch coordinate into the window position of
	 * mDragView.
	 */
	int mDragPos, mFirstDragPos, mDragPointX, mDragPointY, mCoordOffsetX, mCoordOffsetY; 
	/**
	 * Touch offset inside the dragged row along the list axis, paired with mCoordOffset to place
	 * the floating view.
	 */
	int mDragPoint;
	int mCoordOffset; 
	WindowManager mWindowManager;
	public DropListener mDropListener;
	public DragListener mDragListener;
	/**
	 * Coordinates along the list axis; a touch beyond mSecondBound scrolls forward and one before
	 * mFirstBound scrolls back.
	 */
	int mFirstBound;
	int mSecondBound;
	int mListViewSize;

	/**
	 * System touch slop in pixels, scaled for the display, read once in the constructor.
	 */
	final int mTouchSlop; 

	int mAddSelectPos = -1;
	boolean mStartDrag;

	/**
	 * Defaults for the standard UI; the constructor replaces these with simple-UI colours when
	 * isSimpleUIType is true.
	 */
	private int mPageNumberNormalTextColor = ColorPalette2.GRAY_92;
	private int mPageNumberSelectedTextColor = ColorPalette2.BLUE;
	private int mPageNumberHoverTextColor = ColorPalette2.GRAY_92;

	private int mThumbnailNormalColor = ColorPalette2.GRAY_FA;
	private int mThumbnailSelectColor = ColorPalette2.BLUE_LIGHT;
	private int mThumbnailHoverColor = ColorPalette2.GRAY_E1;
	private int mThumbnailPressedColor = ColorPalette2.GRAY_FA;

	/**
	 * Four outline backgrounds shared by every row; getOutlineDrawable picks one by selection and
	 * by the item's enabled flag.
	 */
	private OutlinedShapeDrawable mThumbnailNormalOutlineDrawable;
	private OutlinedShapeDrawable mThumbnailLayoutNormalOutlineDrawable;
	private OutlinedShapeDrawable mThumbnailSelectedOutlineDrawable;
	private OutlinedShapeDrawable mThumbnailLayoutSelectedOutlineDrawable;

	/**
	 * Draws the page bitmap scaled to fill the view, inset by 1dp on each side so the outline
	 * background stays visible as a border.
	 */
	public class ThumbView extends View {
		Bitmap bitmap;

		public ThumbView(Context context) {
			super(context);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			// Skips drawing when no bitmap is set or it has been recycled, leaving only the
			// background outline.
			if (bitmap != null && !bitmap.isRecycled()) { 
				int outlineDrawBound = AndroidUtils.dpToPx(mContext, 1);
				Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
				// Destination rect inset by 1dp; for example, a 100x60 px view at density 2 draws
				// the bitmap into (2,2)-(98,58).
				Rect drc = new Rect(outlineDrawBound, outlineDrawBound, getWidth() - outlineDrawBound, getHeight() - outlineDrawBound);

				canvas.drawBitmap(bitmap, src, drc, null);
			}
		}

		public void setBitmap(Bitmap bitmap) {
			this.bitmap = bitmap;
		}

	}

	/**
	 * Requires a non-null pageThumbView, since the constructor reads its UI type right away.
	 */
	public HslListViewAdapter(Context context, HslThumbItems items, HslSlidePageThumbnailView pageThumbView) {
		mItems = items;
		mContext = context;
		mPageThumbView = pageThumbView;

		ViewConfiguration configuration = ViewConfiguration.get(context); 
		mTouchSlop = configuration.getScaledTouchSlop();

		// 2dp stroke width for all four outlines.
		int outlineBound = AndroidUtils.dpToPx(context, 2);

		// The simple UI uses its own outline and text colours. fitToCanvas is set only on the
		// standard-UI outlines.
		if (mPageThumbView.isSimpleUIType()) {

			mThumbnailNormalOutlineDrawable = new OutlinedShapeDrawable(new RectShape(), -1, ColorPalette2.GRAY_CC_ALT, outlineBound);
			mThumbnailSelectedOutlineDrawable = new OutlinedShapeDrawable(new RectShape(), -1, ColorPalette2.BLUE_ALT, outlineBound);

			mThumbnailLayoutNormalOutlineDrawable = new OutlinedShapeDrawable(new RectShape(), -1, ColorPalette2.GRAY_CC_ALT, outlineBound);
			mThumbnailLayoutSelectedOutlineDrawable = new OutlinedShapeDrawable(new RectShape(), -1, ColorPalette2.BLUE_ALT, outlineBound);

			mPageNumberNormalTextColor = ColorPalette2.BLACK_87;
			mPageNumberSelectedTextColor = ColorPalette2.BLACK_87;
			mPageNumberHoverTextColor = ColorPalette2.BLACK_87;

			mThumbnailNormalColor = ColorPalette2.GRAY_F5;
			mThumbnailSelectColor = ColorPalette2.BLUE_ALPHA_40;
			mThumbnailHoverColor = ColorPalette2.BLUE_ALPHA_20;
			mThumbnailPressedColor = ColorPalette2.BLUE_ALPHA_40;

		}
		else {

			mThumbnailNormalOutlineDrawable = new OutlinedShapeDrawable(new RectShape(), -1, ColorPalette2.GRAY_B5, outlineBound);
			mThumbnailSelectedOutlineDrawable = new OutlinedShapeDrawable(new RectShape(), -1, ColorPalette2.BLUE, outlineBound);

			mThumbnailNormalOutlineDrawable.fitToCanvas = true;
			mThumbnailSelectedOutlineDrawable.fitToCanvas = true;

			mThumbnailLayoutNormalOutlineDrawable = new OutlinedShapeDrawable(new RectShape(), -1, ColorPalette2.GRAY_B5, outlineBound);
			mThumbnailLayoutSelectedOutlineDrawable = new OutlinedShapeDrawable(new RectShape(), -1, ColorPalette2.BLUE, outlineBound);

			mThumbnailLayoutNormalOutlineDrawable.fitToCanvas = true;
			mThumbnailLayoutSelectedOutlineDrawable.fitToCanvas = true;

		}
	}

	//------------------------------------------------------------------------------------------------------
	// slide layout interface
	//------------------------------------------------------------------------------------------------------
	private boolean hasItem(int position) {
		return mItems.isValidIndex(position); 
	} 

	/**
	 * Maps an adapter position to a child of the list by subtracting the first visible position.
	 * With position 7 and first visible 5 it returns child 2; rows that are not on screen give
	 * null from getChildAt.
	 */
	View getItemView(int position){ 
		if (!hasItem(position)) 
			return null;
		return getChildViewAt (position - getBoundaryPosition(true)); 
	} 

	/**
	 * Reads the thumbnail through the row's ViewHolder tag; the row must have been created by
	 * getView.
	 */
	public final ThumbView getThumbViewFromTag(final View rowView) {
		ThumbView view = null;
		if (null == rowView)
			return view;

		mWrapper = (ViewHolder) rowView.getTag();
		view = mWrapper.getThumbnailView();

		return view;
	} 
	boolean isLandscape() {
		return mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	} 

	/**
	 * true asks for the first visible position, false for the last; refreshVisibleItems loops over
	 * that inclusive range.
	 */
	public int getBoundaryPosition(boolean isTopIndex) { 
		return mPageThumbView.getListView ().getEdgeVisiblePosition (isTopIndex); 
	} 
	int pointToPosition(int x, int y) { 
		return mPageThumbView.getListView().getPositionAt(x, y); 
	} 
	/**
	 * Mirrored slide directions apply only in portrait, where the list runs along x.
	 */
	boolean isRtlLayout() { 
		return mPageThumbView.isRtl() && !isLandscape(); 
	} 
	/**
	 * The deltas are fractions of the view's own size (RELATIVE_TO_SELF), so 1 moves by one full
	 * item. fillAfter keeps the offset after the animation ends, and a duration of 0 places the
	 * view at once.
	 */
	void animateSlide(final View view, float fromDelta, float toDelta, int durationMillis, boolean fillAfter) {

		if (null == view) return;

		TranslateAnimation animation = null;
		float fromXDelta, toXDelta;
		float fromYDelta, toYDelta;
		fromXDelta = toXDelta = 0; 
		fromYDelta = toYDelta = 0; 

		// The list scrolls along y in landscape and along x in portrait, so only that axis gets
		// the deltas.
		if (isLandscape ()) {  
			fromYDelta = fromDelta;  
			toYDelta = toDelta;  
		} else {  
			fromXDelta = fromDelta;  
			toXDelta = toDelta; 
		}  
		animation = new TranslateAnimation (Animation.RELATIVE_TO_SELF, fromXDelta, Animation.RELATIVE_TO_SELF, toXDelta, Animation.RELATIVE_TO_SELF, fromYDelta, Animation.RELATIVE_TO_SELF, toYDelta); 
		animation.setDuration (durationMillis); 
		animation.setFillAfter (fillAfter); 
		view.startAnimation (animation); 
	}  

	private View getChildViewAt(int pos) { 
		return mPageThumbView.getListView().getChildAt (pos); 
	} 
	//------------------------------------------------------------------------------------------------------
	// BaseAdapter
	//------------------------------------------------------------------------------------------------------
	@Override
	public int getCount() { 
		return mItems.getItemCount(); 
	} 
	@Override
	public Object getItem(int i) { 
		// Items are looked up by page GUID rather than by index, so the result follows the page
		// order reported by mPageThumbView.
		return mItems.getItem(getPageGuidAt(i)); 
	} 
	@Override
	public long getItemId(int i) { 
		// The position itself serves as the id.
		return i; 
	} 
	/**
	 * The pending flag makes getView show the row INVISIBLE; endDrag clears it on every item.
	 */
	void markItemAnimating(int position, boolean isAnimating) {
		String guid = mPageThumbView.getPageGUID(position);
		HslThumbItems.ItemInfo item = mItems.getItem(guid); 
		if(item != null) {
			item.pending = isAnimating;
		}
	}
	private String getPageGuidAt(int pos){
		return mPageThumbView.getPageGUID(pos);
	}
	/**
	 * Returns the item's enabled flag, and false when no item matches the position's GUID.
	 */
	public final boolean isPageHidden(int position) { 
		HslThumbItems.ItemInfo item = mItems.getItem(getPageGuidAt(position)); 
		return null == item ? false : item.enabled; 
	} 
	boolean isItemSelected(int position){ 
		if (!hasItem(position)) 
			return false; 

		return mPageThumbView.isSelectPage(position); 
	} 
	/**
	 * Stores the slide state in the item's width field: 0 means in place, 1 means shifted toward
	 * higher positions (right in LTR portrait), 2 means shifted toward lower positions.
	 */
	private void setDragState (int position, int status) { 
		HslThumbItems.ItemInfo item = mItems.getItem(mPageThumbView.getPageGUID(position)); 
		if (null != item) 
			item.width = status; 
	} 
	private int getDragState (int position) { 
		HslThumbItems.ItemInfo item = mItems.getItem(mPageThumbView.getPageGUID(position)); 
		return null == item ? 0 : item.width; 
	} 

	private void scrollToFirst (int position) { 
		mPageThumbView.getListView().setSelectionFromFirst (position); 
	} 
	/**
	 * Returns the item's own position field, which endDrag uses as the drop index during a list
	 * drag; 0 when no item matches.
	 */
	private int getDragTarget (int postion) { 
		HslThumbItems.ItemInfo item = mItems.getItem(mPageThumbView.getPageGUID(postion)); 
		return null == item ? 0 : item.position; 
	} 
	/**
	 * Binds the row again into the existing child view; rows that are off screen are skipped.
	 */
	public final void refreshItem(int index) {
		if (index < 0) return; 
		View view = getItemView(index);
		if (null != view)  
			getView(index, view, mPageThumbView.getListView());
	} 
	public final void refreshVisibleItems() { 
		for (int i = getBoundaryPosition(true); i <= getBoundaryPosition(false); i++) {
			refreshItem(i); 
		}

	} 
	public final void requestUpdate(boolean reset) {
		if (null != mPageThumbView)
			mPageThumbView.updateVisibleItems(true);
	} 
	/**
	 * Cancels any pending message 4 before posting a new one with (index, 1), so only one such
	 * message waits at a time.
	 */
	public final void selectPage (int index, boolean isVisible) { 
		mPageThumbView.setThumbSelectByIndex (index); 
		refreshVisibleItems(); 
		clearListState(4); 

		dispatchListEvent (4, index, 1); 

	} 

	public final void showContextMenu (float x, float y, int index, boolean isContextMenuEnabled, boolean isScrollEnabled) { 
		mPageThumbView.onThumbnailContextMenu (x, y, index, isContextMenuEnabled, isScrollEnabled); 
	} 

	boolean isListDragging () {
		return mPageThumbView.getListView().dragMode; 
	} 
	private boolean isDragMode () {
		return mPageThumbView.getListView().dragMode; 
	} 
	public final void addSelection (int state, int index) { 
		mPageThumbView.addSelectPageIndex (state, index); 
	} 
	private void setEdgeState(int state, boolean enable) {
		mPageThumbView.getListView().scheduleMessage (state, enable);
	}
	/**
	 * Posts message code 4 with the two arguments to the list view.
	 */
	private void dispatchListEvent (int eventId, int arg0, int arg1) { 
		mPageThumbView.getListView().postMessage (4, arg0, arg1); 

	} 
	private void clearListState(int eventId) {
		mPageThumbView.getListView().cancelMessages(4);
	}
	public final Bitmap getPageBitmap (int i) { 
		return mPageThumbView.getBitmap(i);
	} 

	//------------------------------------------------------------------------------------------------------
	// Drag And Drop
	//------------------------------------------------------------------------------------------------------

	public final void onDragTouch(MotionEvent event){

		// Nothing to do until a floating drag view exists and some listener is set.
		if (null == mDragView || (null == mDragListener && null == mDropListener)) 
			return; 

		// Runs once per drag, on the first move (mStartDrag is cleared below). Every selected page
		// except the dragged one is removed, so only the dragged page moves.
		if (isListDragging () && mStartDrag) { 
			// Walks from the end so removing index i never shifts the indices still to be visited.
			for (int i = getCount() - 1; i >= 0; i--) { 
				if (!isItemSelected(i) || mFirstDragPos == i) 
					continue; 
				mItems.removeItem(getPageGuidAt(i));
				mPageThumbView.removePage (i); 
				// Each removal before the dragged page moves it back by one. For example, with
				// pages 1, 3 and 5 selected and a drag started at 3, removing 5 changes nothing
				// and removing 1 makes mFirstDragPos 2.
				if (mFirstDragPos > i) { 
					if (mFirstDragPos > 0) { 
						mFirstDragPos--; 
						mDragPos--; 
					} 
				}  
			} 
			notifyDataSetChanged(); 
		} 
		mStartDrag = false; 

		final int x = (int) event.getX();
		final int y = (int) event.getY();
		// Places the floating image so the point first touched stays under the finger, using
		// mDragPoint on the list axis and the X or Y pair on the other.
		if (isLandscape()) {
			mWindowParams.x = x - mDragPointX + mCoordOffsetX;
			mWindowParams.y = y - mDragPoint + mCoordOffset;
		} else {
			mWindowParams.x = x - mDragPoint + mCoordOffset;
			mWindowParams.y = y - mDragPointY + mCoordOffsetY;   
		}
		mWindowManager.updateViewLayout(mDragView, mWindowParams);

		// Takes the list position under the centre of the dragged image along the list axis.
		// mTempRect must already hold the dragged row's size; the other coordinate is passed as 0.
		int chBound = pointToPosition(isLandscape() ? 0 : (int) (x - mDragPoint + mTempRect.width() / 2f), isLandscape() ? (int) (y - mDragPoint + mTempRect.height() / 2f) : 0);

		if (chBound >= 0){

			if (chBound != mDragPos){

				// Moving forward, each row passed over either goes back from state 1 to its place,
				// or the next row still in place slides back one slot into state 2. Moving
				// backward does the mirror. One position at a time is handled between mDragPos and
				// chBound.
				int point = chBound - mDragPos;
				if (point > 0) {
					for (int i = mDragPos; i < chBound; i++){
						if (getDragState(i) == 1){
							if (!isRtlLayout())
								animateSlide(getItemView(i), 1, 0, 250, true);
							else
								animateSlide(getItemView(i), -1, 0, 250, true);
							setDragState(i, 0);
						} else if (i + 1 < getCount() && getDragState(i + 1) == 0) { 
							if (!isRtlLayout())
								animateSlide(getItemView(i + 1), 0, -1, 250, true);
							else
								animateSlide(getItemView(i + 1), 0, 1, 250, true);
							setDragState(i + 1, 2);
						}
					} 
				} else if (point < 0){
					for (int i = mDragPos; i > chBound; i--){
						if (getDragState(i) == 2){
							if (!isRtlLayout())
								animateSlide(getItemView(i), -1, 0, 250, true);
							else
								animateSlide(getItemView(i), 1, 0, 250, true);
							setDragState(i, 0);
						} else if (i - 1 >= 0 && getDragState(i - 1) == 0) {
							if (!isRtlLayout())
								animateSlide(getItemView(i - 1), 0, 1, 250, true); 
							else
								animateSlide(getItemView(i - 1), 0, -1, 250, true); 
							setDragState(i - 1, 1);
						}
					}
				}
				// Remembers the target so the next move only animates the rows between the old and
				// new positions.
				mDragPos = chBound; 
			} 

			// Both edges are enabled first; the branch below then disables only the edge being
			// auto-scrolled.
			setEdgeState(1, true);
			setEdgeState(2, true);

			// Raw touch coordinate along the list axis, compared with the scroll bounds: past
			// mSecondBound scrolls by 8, before mFirstBound by -8.
			int pos = isLandscape() ? y : x;  
			if (pos > mSecondBound) { 
				scrollToFirst(8); 
				setEdgeState(2, false);
			} else if (pos < mFirstBound) { 
				scrollToFirst(-8); 
				setEdgeState(1, false);
			} 
		}
	}
	/**
	 * Ends a drag: removes the floating view, reports the drop when commit is true and the target
	 * is in range, then resets every item's drag flags and rebinds the list.
	 */
	public final void endDrag(boolean commit){

		if (null == mDragView || (null == mDragListener && null == mDropListener)) 
			return; 
		clearDragView();

		// A negative or out-of-range mDragPos skips the drop but still runs the cleanup below.
		if (commit && mDropListener != null && mDragPos >= 0 && mDragPos < getCount()){ 
			if (isListDragging()) { 
				// Moving forward drops after the target, so 1 is added. For example, started at 2
				// and released over an item whose position field is 5, drop(6) is called; moving
				// backward drops at 5.
				mDropListener.drop(mFirstDragPos < mDragPos ? getDragTarget(mDragPos) + 1 : getDragTarget(mDragPos)); 
			} else { 
				// Same rule using list positions: first 2 and mDragPos 5 give drop(6), while first
				// 5 and mDragPos 2 give drop(2).
				mDropListener.drop(mFirstDragPos < mDragPos ? mDragPos + 1 : mDragPos); 
			} 
		}
		// Clears pending and the width-based slide state on every item so that rebinding shows all
		// rows in place.
		Iterator<Map.Entry<String, HslThumbItems.ItemInfo>> it = mItems.entryIterator(); 
		while (it.hasNext()) { 
			Map.Entry<String, HslThumbItems.ItemInfo> entry = it.next(); 
			HslThumbItems.ItemInfo item = mItems.getItem(entry.getKey()); 
			if (null != item) { 
				item.pending = false; 
				item.width = 0; 
			} 
		} 
		notifyDataSetChanged();
		mPageThumbView.setEndDrop();
	} 

	/**
	 * Detaches the floating view from the window at once and clears its image; a second call does
	 * nothing.
	 */
	public final void clearDragView() {

		if (null != mDragView) { 
			mWindowManager.removeViewImmediate(mDragView);
			mDragView.setImageDrawable(null); 
			mDragView = null; 
		} 
	}  

	public final void onPullBeginEdge(int x){ 
		mPageThumbView.onPullBeginEdgeEffect(x);
	} 
	public final void onPullEndEdge(int x){ 
		mPageThumbView.onPullEndEdgeEffect(x);
	} 

	/**
	 * Simple UI gets square corners and the standard UI a 3dp corner radius. A new drawable is
	 * made on each call, so rows never share a background.
	 */
	private Drawable createItemBackground (int color) {
		PaintDrawable pd = new PaintDrawable (color);
		pd.getPaint().setAntiAlias(true);

		if(mPageThumbView.isSimpleUIType()) {
			pd.setShape(new RectShape());
		}
		else
		{
			pd.setCornerRadius(AndroidUtils.dpToPx(mContext, 3));
		}

		return pd;
	}

	Rect mTempRect = new Rect();

	/**
	 * Page numbers are shown only for items whose enabled flag is false; enabled items get an
	 * empty label.
	 */
	public final void updatePageNumber(final View rowView, int position) {

		if (null == rowView) return;

		mWrapper = (ViewHolder) rowView.getTag();
		TextView lblPageNumber = mWrapper.getPageNumberView();
		if (null == lblPageNumber) return; 
		HslThumbItems.ItemInfo item = (HslThumbItems.ItemInfo)getItem(position); 
		if (null == item) return; 

		if (!item.enabled) 
		{ 
			int index =0;  
			// View style 10 counts from the slide start number, e.g. start 1 at position 4 shows
			// 5; other styles ask mPageThumbView for the real page index.
			if (mPageThumbView.getViewStyle() == 10) 
				index = mPageThumbView.getSlideStartPageNumber() + position;
			else{            
				index = mPageThumbView.getRealPageIndex(position);           
			}
			// A negative index leaves the label's previous text in place.
			if (index >= 0) { 
				lblPageNumber.setText(Integer.toString(index));

				if (isItemSelected(position) && !isDragMode())
					lblPageNumber.setTextColor(mPageNumberSelectedTextColor);
				else
					lblPageNumber.setTextColor(mPageNumberNormalTextColor);
			} 
		} 
		else { 
			lblPageNumber.setText(null); 
		} 
	} 

	/**
	 * Restyles an on-screen row without a full rebind: coloured background, page-number colour and
	 * outline. Rows that are not visible are ignored.
	 */
	public final void refreshItemState(int position, boolean boolSelect)
	{
		View rowView = getChildViewAt (position - getBoundaryPosition(true)); 
		if (null != rowView)  
		{
			mWrapper = (ViewHolder) rowView.getTag();

			// The tagged row is the outer layout; its child 0 is the layout that carries the
			// coloured background.
			LinearLayout linearLayout = (LinearLayout) mWrapper.rowView;
			if (null != linearLayout) {		
				View colorView = linearLayout.getChildAt(0);
				Drawable d = createItemBackground(boolSelect ? mThumbnailSelectColor : mThumbnailNormalColor);
				colorView.setBackgroundDrawable(d);
			}

			TextView lblPageNumber = mWrapper.getPageNumberView();
			if (lblPageNumber != null) {
				lblPageNumber.setTextColor(boolSelect ? mPageNumberSelectedTextColor : mPageNumberNormalTextColor);
			}

			ThumbView thumbView = mWrapper.getThumbnailView();
			if (thumbView != null) {
				OutlinedShapeDrawable d = getOutlineDrawable(position, boolSelect);	
				thumbView.setBackgroundDrawable(d);
			}
		}
	}

	/**
	 * Padding after each row along the list axis: none in the simple UI, 3dp on phones, 8dp
	 * otherwise.
	 */
	private int getRowBottomPadding() {
		int rowPadding = 0; 
		if (mPageThumbView.isSimpleUIType())
			rowPadding = AndroidUtils.dpToPx(mContext, 0);
		else
			rowPadding = mPageThumbView.isPhoneUIType() ? AndroidUtils.dpToPx(mContext, 3) :AndroidUtils.dpToPx(mContext, 8);

		return rowPadding;

	}
	private int getRowRightPadding() {
		int rowPadding = 0; 
		if (mPageThumbView.isSimpleUIType())
			rowPadding = AndroidUtils.dpToPx(mContext, 0);
		else
			rowPadding =  mPageThumbView.isPhoneUIType() ? AndroidUtils.dpToPx(mContext, 3) :AndroidUtils.dpToPx(mContext, 10);

		return rowPadding;

	} 

	private int getThumbLeftMargin() {

		int margin = 0;
		if (mPageThumbView.isSimpleUIType())
			margin = AndroidUtils.dpToPx(mContext, 3);
		else
			margin =  mPageThumbView.isPhoneUIType() ? AndroidUtils.dpToPx(mContext, 0) :AndroidUtils.dpToPx(mContext, 0);

		return margin;
	}

	private int getThumbRightMargin() {

		int margin = 0;
		if (mPageThumbView.isSimpleUIType())
			margin = AndroidUtils.dpToPx(mContext, 8);
		else
			margin =  mPageThumbView.isPhoneUIType() ? AndroidUtils.dpToPx(mContext, 5) :AndroidUtils.dpToPx(mContext, 5);

		return margin;
	}

	private int getThumbTopMargin() {

		int margin = 0;
		if (mPageThumbView.isSimpleUIType())
		{
			if(!isLandscape())
				margin =  AndroidUtils.dpToPx(mContext, 7);
			else
				margin =  AndroidUtils.dpToPx(mContext, 7);
		}
		else
			margin =  mPageThumbView.isPhoneUIType() ? AndroidUtils.dpToPx(mContext, 5) :AndroidUtils.dpToPx(mContext, 5);


		return margin;

	}

	private int getThumbBottomMargin() {

		int margin = 0;
		if (mPageThumbView.isSimpleUIType())
			if(!isLandscape())
				margin =  AndroidUtils.dpToPx(mContext, 7);
			else
				margin =  AndroidUtils.dpToPx(mContext, 7);
		else
			margin =  mPageThumbView.isPhoneUIType() ? AndroidUtils.dpToPx(mContext, 5) :AndroidUtils.dpToPx(mContext, 5);

		return margin;
	}

	/**
	 * Left margin reserved for the page number: 22dp in the simple UI and 20dp otherwise. It is
	 * floored, so at density 1.5 the 22dp gives 33 px.
	 */
	private int getPageNumberMarginPx() {
		DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
		double pageNumberLeftMarginDp = 20.0f;
		if (mPageThumbView.isSimpleUIType())
			pageNumberLeftMarginDp = 22.0f;
		else
			pageNumberLeftMarginDp = mPageThumbView.isPhoneUIType() ? 20.0f : 20.0f;
		return (int)Math.floor(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) pageNumberLeftMarginDp, metrics));
	}

	/**
	 * Pages whose enabled flag is true get the layout outline pair and all others the normal pair;
	 * isSelect picks the colour within the pair.
	 */
	private OutlinedShapeDrawable getOutlineDrawable(int position, boolean isSelect){
		OutlinedShapeDrawable outlineDrawable = null;

		if(isPageHidden(position)) { 
			outlineDrawable = isSelect ? mThumbnailLayoutSelectedOutlineDrawable : mThumbnailLayoutNormalOutlineDrawable;
		} 
		else {
			outlineDrawable = isSelect ? mThumbnailSelectedOutlineDrawable : mThumbnailNormalOutlineDrawable;
		}

		return outlineDrawable;
	}

	/**
	 * Builds a new row when there is nothing to recycle. Every time, it then rebinds the size,
	 * padding, bitmap, marks, listeners, selection colours, visibility and drag offset from the
	 * item's current flags.
	 */
	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {

		// Row tree: outer rowLayout, then a background layout, then a number column (number text
		// plus a vertical strip of two marks) followed by the ThumbView.
		View rowView = convertView;
		if (null == rowView) {
			LinearLayout linearLayout = new LinearLayout(mContext);
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);
			linearLayout.setGravity(Gravity.RIGHT);
			Drawable colorView = createItemBackground(mThumbnailNormalColor);
			linearLayout.setBackgroundDrawable(colorView);

			int thumbLeftMargin = getThumbLeftMargin();
			int thumbTopMargin = getThumbTopMargin();
			int thumbRightMargin = getThumbRightMargin();
			int thumbBottomMargin = getThumbBottomMargin();

			int lytNumberViewDp = 0, lytNumberViewPaddingPx = 0;

			if (mPageThumbView.isSimpleUIType())
				lytNumberViewDp = 19;
			else
				lytNumberViewDp = mPageThumbView.isPhoneUIType() ? 20 : 20;

			lytNumberViewPaddingPx = AndroidUtils.dpToPx(mContext, 5);

			int imvMarkPaddingPx = AndroidUtils.dpToPx(mContext, 2);

			int lytNumberViewTextSizeDp = 8;
			// At a scale factor of exactly 1.3 the number height grows from 8dp to 13dp.
			if (AndroidUtils.getScaleFactor(mContext) == 1.3f) {
				lytNumberViewTextSizeDp += 5;
			}

			int lytNumberViewPxH = AndroidUtils.dpToPx(mContext, lytNumberViewTextSizeDp);
			int lytNumberViewPxW = AndroidUtils.dpToPx(mContext, lytNumberViewDp);

			int lytMarkViewDp = 0, lytMarkViewPxW = 0;

			if (mPageThumbView.isPhoneUIType())
				lytMarkViewDp = 12;
			else
				lytMarkViewDp = 16;

			lytMarkViewPxW = AndroidUtils.dpToPx(mContext, lytMarkViewDp);

			LinearLayout.LayoutParams rootLayoutParams = null;
			LinearLayout.LayoutParams contentLayoutParams = null;

			Int2 thumbnailSize = mPageThumbView.getThumbnailSize();

			rootLayoutParams = new LinearLayout.LayoutParams(lytNumberViewPxW, LinearLayout.LayoutParams.MATCH_PARENT);

			RelativeLayout relativeLayout = new RelativeLayout(mContext);
			// Each created child gets its own hashCode as id; ViewHolder and the mark lookups
			// later search for these ids.
			relativeLayout.setId(relativeLayout.hashCode());
			relativeLayout.setGravity(Gravity.CENTER_HORIZONTAL);
			relativeLayout.setPadding(0, thumbTopMargin, 0, thumbBottomMargin);
			relativeLayout.setLayoutParams(rootLayoutParams);

			// page number on top, animation/hide marks below it
			LinearLayout imvLayout = new LinearLayout(mContext);
			imvLayout.setOrientation(LinearLayout.VERTICAL);
			mPageNumberTextView = new HslSlidePageThumbnailPageNumberView(mContext);
			mPageNumberTextView.setId(mPageNumberTextView.hashCode());

			if(mPageThumbView.isSimpleUIType()) {
				if(mPageThumbView.isRtl())
					mPageNumberTextView.setGravity(Gravity.LEFT);
				else
					mPageNumberTextView.setGravity(Gravity.RIGHT);
			}
			else
				mPageNumberTextView.setGravity(Gravity.CENTER);
			mPageNumberTextView.setDefaultTextSize(lytNumberViewPxW, lytNumberViewPxH);
			mPageNumberTextView.setTextColor(mPageNumberNormalTextColor);

			relativeLayout.addView(mPageNumberTextView);

			// The number box is its text height plus 5dp of padding above and below; with the 8dp
			// text size that is 18dp.
			RelativeLayout.LayoutParams lpPageNumber = new RelativeLayout.LayoutParams(lytNumberViewPxW, lytNumberViewPxH + lytNumberViewPaddingPx + lytNumberViewPaddingPx);
			lpPageNumber.addRule(RelativeLayout.ALIGN_PARENT_TOP, relativeLayout.hashCode());
			mPageNumberTextView.setLayoutParams(lpPageNumber);

			relativeLayout.addView(imvLayout);

			RelativeLayout.LayoutParams lpImvLayout = new RelativeLayout.LayoutParams(lytMarkViewPxW, LinearLayout.LayoutParams.MATCH_PARENT);
			// Places the mark strip under the page number, on the end side in the simple UI and
			// centred otherwise.
			lpImvLayout.addRule(RelativeLayout.BELOW, mPageNumberTextView.getId());

			if(mPageThumbView.isSimpleUIType()) {
				if(mPageThumbView.isRtl())
					lpImvLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				else
					lpImvLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			}
			else
				lpImvLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
			imvLayout.setLayoutParams(lpImvLayout);

			mAnimationIconImageView = new ImageView(mContext);
			mAnimationIconImageView.setId(mAnimationIconImageView.hashCode());
			mAnimationIconImageView.setImageResource(R.drawable.libshow_show_animation_mark);
			mAnimationIconImageView.setPadding(0, 0, 0, imvMarkPaddingPx);
			imvLayout.addView(mAnimationIconImageView);

			LinearLayout.LayoutParams lpImageView = new LinearLayout.LayoutParams(lytMarkViewPxW, lytMarkViewPxW + imvMarkPaddingPx);
			mAnimationIconImageView.setLayoutParams(lpImageView);

			mHideThumbnileIconImageView = new ImageView(mContext);
			mHideThumbnileIconImageView.setId(mHideThumbnileIconImageView.hashCode());
			mHideThumbnileIconImageView.setImageResource(R.drawable.libshow_show_view_mark);
			mHideThumbnileIconImageView.setPadding(0, 0, 0, imvMarkPaddingPx);

			imvLayout.addView(mHideThumbnileIconImageView);

			lpImageView = new LinearLayout.LayoutParams(lytMarkViewPxW, lytMarkViewPxW + imvMarkPaddingPx);
			mHideThumbnileIconImageView.setLayoutParams(lpImageView);

			linearLayout.addView(relativeLayout);

			//<Thumbnail>
			contentLayoutParams = new LinearLayout.LayoutParams(thumbnailSize.x, thumbnailSize.y);
			// The thumbnail starts at the full size reported by mPageThumbView; the bind step
			// below may shrink it.
			contentLayoutParams.gravity = Gravity.CENTER;

			// The 1dp padding matches the inset ThumbView.onDraw uses, so the outline shows around
			// the bitmap.
			int outlineDrawBound = AndroidUtils.dpToPx(mContext, 1);
			mThumbnailContentView = new ThumbView(mContext);
			mThumbnailContentView.setId(mThumbnailContentView.hashCode());

			// Position 0 stands in only at build time; the bind below replaces the outline using
			// the real position.
			OutlinedShapeDrawable outlineDrawable = getOutlineDrawable(0, false);
			mThumbnailContentView.setBackgroundDrawable(outlineDrawable);
			mThumbnailContentView.setPadding(outlineDrawBound, outlineDrawBound, outlineDrawBound, outlineDrawBound);

			LayoutCompat.setMarginsRelative(contentLayoutParams, thumbLeftMargin, thumbTopMargin, thumbRightMargin, thumbBottomMargin);
			mThumbnailContentView.setLayoutParams(contentLayoutParams);
			linearLayout.addView(mThumbnailContentView);
			//</Thumbnail>

			LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(lytNumberViewPxW, thumbnailSize.y);
			// Its width is the number column width and its height the thumbnail height.
			LinearLayout rowLayout = new LinearLayout(mContext);
			rowLayout.setLayoutParams(rowLayoutParams);

			rowLayout.setOrientation(LinearLayout.HORIZONTAL);
			rowLayout.setGravity(Gravity.CENTER);

			int rowBottomPadding = getRowBottomPadding();
			int rowRightPadding = getRowRightPadding();

			// Spacing goes along the list axis: bottom padding in landscape, right padding in
			// portrait.
			if (isLandscape()) 
				rowLayout.setPadding(0, 0, 0, rowBottomPadding);
			else 
				rowLayout.setPadding(0, 0, rowRightPadding, 0);

			rowLayout.addView(linearLayout);

			mRow = rowLayout;
			rowView = mRow;
			// The tag holds the holder, which is how later binds and the refresh methods find this
			// row's children.
			mWrapper = new ViewHolder(rowView);
			rowView.setTag(mWrapper);

		}
		else {
			// A recycled row must be one built above, since its tag is cast to ViewHolder.
			mWrapper = (ViewHolder) rowView.getTag();

		} 

		// No item for this GUID leaves the row as it was, with no bind.
		HslThumbItems.ItemInfo item = (HslThumbItems.ItemInfo) getItem(position); 
		if (null == item) 
			return rowView; 


		final TextView lblPageNumber = mWrapper.getPageNumberView();
		if (null != lblPageNumber) 
			lblPageNumber.setFocusable(false);

		final ThumbView thumbnailView = mWrapper.getThumbnailView();

		if (null != thumbnailView) {
			final LinearLayout linearLayout = (LinearLayout) rowView;

			// Highlighted items are queued for rendering unless mUpdateLock is set.
			if(item.highlighted && !mUpdateLock)
				mPageThumbView.addToRenderThread((HslThumbItems.ItemInfo)getItem(position));

			LinearLayout.LayoutParams lpViewImage = (LinearLayout.LayoutParams) thumbnailView.getLayoutParams();
			int rowBottomPadding = getRowBottomPadding();

			int rowRightPadding;
			// View style 4 uses a wider right padding (10dp simple, 15dp otherwise); other styles
			// keep getRowRightPadding.
			if (mPageThumbView.getViewStyle() == 4) 
			{   
				if (mPageThumbView.isSimpleUIType())
					rowRightPadding = AndroidUtils.dpToPx(mContext, 10);
				else
					rowRightPadding = mPageThumbView.isPhoneUIType() ? AndroidUtils.dpToPx(mContext, 15) : AndroidUtils.dpToPx(mContext, 15);
			} else { 
				rowRightPadding = getRowRightPadding();     
			} 
			Int2 thumbnailSize = mPageThumbView.getThumbnailSize();
			// Child 0 of the background layout is the number column, hidden or shown below
			// according to item.enabled.
			LinearLayout layout = (LinearLayout) linearLayout.getChildAt(0);
			int thumbLeftMargin = getThumbLeftMargin();
			int thumbTopMargin = getThumbTopMargin();
			int thumbRightMargin = getThumbRightMargin();
			int thumbBottomMargin = getThumbBottomMargin();

			// Items whose enabled flag is true lose the number column and get a smaller thumbnail
			// with different padding; other items keep the full layout.
			if (item.enabled) { 

				layout.getChildAt(0).setVisibility(LinearLayout.GONE);

				LayoutCompat.setMarginsRelative(lpViewImage, 0, 0, 0, 0);

				// The simple UI uses a fixed 119x67dp thumbnail; the paddings are 5dp left, 5dp
				// right, top 7dp in portrait and 5dp in landscape, bottom the same as the top.
				if(mPageThumbView.isSimpleUIType()){

					int mLandscapePaddingDp = 0; 
					int mPortraitPaddingDp = 0;

					int mRightPaddingDp = 5; 
					int mBottomPaddingDp = 0;

					if (mPageThumbView.isSimpleUIType())
						mLandscapePaddingDp = 5;
					else
						mLandscapePaddingDp = mPageThumbView.isPhoneUIType() ? 0 : 0;

					if (mPageThumbView.isSimpleUIType())
						mPortraitPaddingDp = !isLandscape() ? 7 : 5;
					else
						mPortraitPaddingDp = mPageThumbView.isPhoneUIType() ? 5 : 5;


					if (mPageThumbView.isSimpleUIType())
					{
						if(!isLandscape()) {
							mRightPaddingDp = 5;
							mBottomPaddingDp = 7;
						}
						else {
							mRightPaddingDp = 5;
							mBottomPaddingDp = 5;

						}
					}
					else
					{ 
						mRightPaddingDp = mPageThumbView.isPhoneUIType() ? 5 : 5;
						mBottomPaddingDp = 5;
					}

					int paddingLeft = AndroidUtils.dpToPx(mContext, mLandscapePaddingDp);
					int paddingRight = AndroidUtils.dpToPx(mContext, mRightPaddingDp);
					int paddingTop = AndroidUtils.dpToPx(mContext, mPortraitPaddingDp);
					int paddingBottom = AndroidUtils.dpToPx(mContext, mBottomPaddingDp);

					// The leading gap is doubled when the previous item's enabled flag is false.
					// For example, with 7dp top padding in a landscape simple layout, the top
					// padding becomes 14dp.
					boolean useDoublePadding = (position > 0 && !isPageHidden(position - 1)) ? true : false;
					final int HSL_WIDTH = 119;
					final int HSL_HEIGHT = 67;
					lpViewImage.width = AndroidUtils.dpToPx(mContext, HSL_WIDTH);
					lpViewImage.height = AndroidUtils.dpToPx(mContext, HSL_HEIGHT);

					int thumbnailMargin = getPageNumberMarginPx();

					int paddingLT = 0;
					if (isLandscape()) {

						if (useDoublePadding) 
							paddingLT = paddingTop + paddingTop;
						else 
							paddingLT = paddingTop; 
						// The left padding takes up the width given up by the smaller thumbnail
						// plus the number margin, so the thumbnail stays aligned with full-size
						// rows.
						LayoutCompat.setPaddingCompat(linearLayout, thumbnailSize.x - lpViewImage.width + thumbnailMargin, paddingLT, paddingRight, paddingBottom);

					} else {

						paddingLT = useDoublePadding ? paddingLeft + paddingLeft : paddingLeft;
						linearLayout.setPadding(paddingLT, paddingTop, paddingRight, 0);
					}
				}
				else{
					// The standard UI scales the thumbnail to 80%; for a 200x112 px size that
					// gives 160x89.
					lpViewImage.width = (int) (thumbnailSize.x * .8f);
					lpViewImage.height = (int) (thumbnailSize.y * .8f);

					if (isLandscape()) {                    
						int thumbnailMargin = getPageNumberMarginPx();
						// In landscape, 20% of the full width plus the number margin pads the
						// start; the 200 px example gives 40 plus the margin.
						int paddingTB = (int) (thumbnailSize.x * 0.2f);
						LayoutCompat.setPaddingCompat(linearLayout, paddingTB + thumbnailMargin, 0, thumbRightMargin, rowBottomPadding);
					} else {
						linearLayout.setPadding(0, thumbTopMargin, rowRightPadding, 0); 
					}
				}
			}
			else{
				// Full-size rows show the number column again and restore the margins, since a
				// recycled row may have been shrunk before.
				layout.getChildAt(0).setVisibility(LinearLayout.VISIBLE);

				lpViewImage.width = thumbnailSize.x;
				lpViewImage.height = thumbnailSize.y;
				LayoutCompat.setMarginsRelative(lpViewImage, thumbLeftMargin, thumbTopMargin, thumbRightMargin, thumbBottomMargin);
				if (isLandscape())
					linearLayout.setPadding(0, 0, 0, rowBottomPadding);
				else
					linearLayout.setPadding(0, 0, rowRightPadding, 0);
			}

			thumbnailView.setLayoutParams(lpViewImage);
			// The bitmap is fetched on each bind, so a recycled row always shows its current page.
			thumbnailView.setBitmap(getPageBitmap (position)); 

			ImageView imvHidePhoto = mWrapper.hideIconView;
			if (null == imvHidePhoto && null != mWrapper.rowView) {
				View view = mWrapper.rowView.findViewById(mHideThumbnileIconImageView.hashCode());
				if (view instanceof ImageView)
					imvHidePhoto = mWrapper.hideIconView = (ImageView) view;
			}
			if(null != imvHidePhoto)
			{
				// In master-thumbnail mode the mark shows the preserve icon when item.visible is
				// set; otherwise it shows the view mark when item.focused is set. It is INVISIBLE,
				// not GONE, so the strip keeps its size.
				if(!mPageThumbView.isMasterThumbnail())
				{
					if(item.focused)
					{
						imvHidePhoto.setImageResource(R.drawable.libshow_show_view_mark);
						imvHidePhoto.setVisibility(View.VISIBLE);
					}
					else
					{
						imvHidePhoto.setVisibility(View.INVISIBLE);
					}
				}
				else
				{
					if(item.visible) {
						imvHidePhoto.setImageResource(R.drawable.libshow_show_master_preserve);
						imvHidePhoto.setVisibility(View.VISIBLE);
					}
					else {
						imvHidePhoto.setVisibility(View.INVISIBLE);
					}
				}
			}

			// The animation mark follows item.selected and is looked up once per row, like the
			// hide mark.
			ImageView imvPhoto = mWrapper.animationIconView;
			if (null == imvPhoto && null != mWrapper.rowView) {
				View view = mWrapper.rowView.findViewById(mAnimationIconImageView.hashCode());
				if (view instanceof ImageView)
					imvPhoto = mWrapper.animationIconView = (ImageView) view;
			}

			if (null != imvPhoto) 
				imvPhoto.setVisibility(item.selected ? View.VISIBLE : View.INVISIBLE);

			// Hover enter uses the hover colours. Hover exit goes back to the selected or normal
			// colours, and drag mode counts as not selected. Returning false lets other handlers
			// see the event.
			thumbnailView.setOnHoverListener(new View.OnHoverListener(){ 
				@Override 
				public boolean onHover(View v, MotionEvent event) { 
					switch (event.getAction()) { 
					case MotionEvent.ACTION_HOVER_ENTER: 

						LinearLayout layout = (LinearLayout) linearLayout.getChildAt(0);
						Drawable d = createItemBackground(mThumbnailHoverColor);
						layout.setBackgroundDrawable(d);
						OutlinedShapeDrawable outlineDrawable = getOutlineDrawable(position, false);
						thumbnailView.setBackgroundDrawable(outlineDrawable);

						lblPageNumber.setTextColor(mPageNumberHoverTextColor);

						break; 
					case MotionEvent.ACTION_HOVER_EXIT: 

						if (isItemSelected(position) && !isDragMode()) {
							layout = (LinearLayout) linearLayout.getChildAt(0);
							d = createItemBackground(mThumbnailSelectColor);
							layout.setBackgroundDrawable(d);
							outlineDrawable = getOutlineDrawable(position, true);	
							thumbnailView.setBackgroundDrawable(outlineDrawable);

							lblPageNumber.setTextColor(mPageNumberSelectedTextColor);
						}
						else{
							layout = (LinearLayout) linearLayout.getChildAt(0);
							d = createItemBackground(mThumbnailNormalColor);
							layout.setBackgroundDrawable(d);
							outlineDrawable = getOutlineDrawable(position, false);							
							thumbnailView.setBackgroundDrawable(outlineDrawable);

							lblPageNumber.setTextColor(mPageNumberNormalTextColor);
						}
						break; 
					} 
					return false; 
				} 
			}); 

			// A secondary-button event selects the page if it is not selected yet and consumes the
			// event. It also resets mThumbnailTouchIndex, so a touch already under way will not
			// also select.
			thumbnailView.setOnGenericMotionListener (new View.OnGenericMotionListener() { 
				@Override 
				public boolean onGenericMotion (View v, MotionEvent event) { 
					if (event.getButtonState() == MotionEvent.BUTTON_SECONDARY) {
						mPageThumbView.exitTextEdit(); 
						mPageThumbView.setFocusView(); 
						if (!isItemSelected(position)) {
							selectPage (position, true); 
							mThumbnailTouchIndex = -1; 
						}
						return true; 
					} 
					return false; 
				} 
			}); 

			// Touch is consumed in every case, so the thumbnail keeps the whole gesture. Selection
			// happens on ACTION_UP only if ACTION_DOWN was seen and nothing reset the touch index
			// in between.
			thumbnailView.setOnTouchListener(new View.OnTouchListener() 
			{					
				@Override
				public boolean onTouch(View view, MotionEvent event) {

					final int action = event.getActionMasked();

					// During a drag, or when the list disables touch, events are swallowed without
					// changing styling or selection.
					if(isDragMode() || !mPageThumbView.getListView().touchEnabled)
						return true;

					switch (action) { 

					// Records which position was pressed; ACTION_UP selects only while this index
					// is not negative.
					case MotionEvent.ACTION_DOWN: 
						mPageThumbView.exitTextEdit(); 
						mPageThumbView.setFocusView(); 
						mThumbnailTouchIndex = position;

						if (null != linearLayout)
						{
							Drawable d;

							View colorView = linearLayout.getChildAt(0);
							d = createItemBackground(mThumbnailPressedColor);
							colorView.setBackgroundDrawable(d);

							OutlinedShapeDrawable outlineDrawable = getOutlineDrawable(position, false);				
							thumbnailView.setBackgroundDrawable(outlineDrawable);
						}
						break;

					// The pressed background is replaced first, even when no selection follows.
					case MotionEvent.ACTION_UP: 

						if (null != linearLayout)
						{
							Drawable d;

							if (isItemSelected(position)){
								View colorView = linearLayout.getChildAt(0);
								d = createItemBackground(mThumbnailSelectColor);
								colorView.setBackgroundDrawable(d);
							}
							else{
								View colorView = linearLayout.getChildAt(0);
								d = createItemBackground(mThumbnailNormalColor);
								colorView.setBackgroundDrawable(d);
							}
							
							OutlinedShapeDrawable outlineDrawable = getOutlineDrawable(position, false);									
							thumbnailView.setBackgroundDrawable(outlineDrawable);
						}

						// A cleared index means a secondary-button click or a cancel already
						// handled this gesture.
						if (mThumbnailTouchIndex < 0)
							break;
						view.playSoundEffect(android.view.SoundEffectConstants.CLICK); 
						mPageThumbView.setNoSelection (true);
						int metaState = event.getMetaState(); 

						// Ctrl adds the page with mode 2 and Shift with mode 3; a plain tap makes
						// it the only selection through selectPage.
						if ((metaState & KeyEvent.META_CTRL_ON) == KeyEvent.META_CTRL_ON){
							addSelection (2, position);
						}
						else if ((metaState & KeyEvent.META_SHIFT_ON) == KeyEvent.META_SHIFT_ON){
							addSelection (3, position);
						}
						else
							selectPage (position, true); 

						clearTouchIndex ();
						break; 

					// Restores the styling and clears the index, so a later ACTION_UP without its
					// own ACTION_DOWN will not select.
					case MotionEvent.ACTION_CANCEL: 

						if (null != linearLayout)
						{
							Drawable d;
							if (isItemSelected(position)){
								View colorView = linearLayout.getChildAt(0);
								d = createItemBackground(mThumbnailSelectColor);
								colorView.setBackgroundDrawable(d);
							}
							else{
								View colorView = linearLayout.getChildAt(0);
								d = createItemBackground(mThumbnailNormalColor);
								colorView.setBackgroundDrawable(d);
							}
							
							OutlinedShapeDrawable outlineDrawable = getOutlineDrawable(position, false);									
							thumbnailView.setBackgroundDrawable(outlineDrawable);
						}
						clearTouchIndex ();
						break; 
					} 
					return true;
				}
			});
			thumbnailView.setFocusable(false);
		}

		// Final selection styling after binding. Drag mode always shows the normal colours, so a
		// moving selection does not stay highlighted.
		if (null != thumbnailView) {

			LinearLayout linearLayout = (LinearLayout) rowView;
			if (isItemSelected(position) && !isDragMode()){

				linearLayout.getChildAt(0).setBackgroundDrawable(createItemBackground(mThumbnailSelectColor));
				OutlinedShapeDrawable outlineDrawable = getOutlineDrawable(position, true);
				thumbnailView.setBackgroundDrawable(outlineDrawable);
			}
			else{
				linearLayout.getChildAt(0).setBackgroundDrawable(createItemBackground(mThumbnailNormalColor));
				OutlinedShapeDrawable outlineDrawable = getOutlineDrawable(position, false);
				thumbnailView.setBackgroundDrawable(outlineDrawable);
			}
		}

		// Pending items stay laid out but INVISIBLE, keeping their slot in the list.
		HslThumbItems.ItemInfo theItem = mItems.getItem(mPageThumbView.getPageGUID(position));
		boolean hide = null == theItem ? false : theItem.pending;
		rowView.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);

		// Recycled rows lose the translation from onDragTouch. A zero-length animation with
		// fillAfter places them again in their slot for state 1 or 2, in the same direction
		// onDragTouch used.
		if (isDragMode()) {

			if (getDragState(position) == 2) {
				if (!isRtlLayout()) {
					animateSlide(rowView, 0, -1, 0, true); 
				} else {
					animateSlide(rowView, 0, 1, 0, true); 
				}
			} else if (getDragState(position) == 1) {
				if (isRtlLayout()) {
					animateSlide(rowView, 0, -1, 0, true); 
				} else {
					animateSlide(rowView, 0, 1, 0, true); 
				} 
			}
		} 
		return rowView;
	} 	

	public final void clearTouchIndex ()		{ 
		this.mThumbnailTouchIndex = -1; 
	} 
	/**
	 * Position pressed by ACTION_DOWN, or -1 when no pending tap should select.
	 */
	int mThumbnailTouchIndex = -1;
	/**
	 * When true, getView stops sending highlighted items to the render thread.
	 */
	boolean mUpdateLock = false; 

}
