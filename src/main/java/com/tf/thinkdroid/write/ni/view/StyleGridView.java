/*
 * Builds a single-column list of styles as a GridView inside this LinearLayout and gives it a
 * fixed height equal to the sum of its computed row heights. Each StyleInfo becomes an adapter
 * item whose id is its itemIndex. Clicking an item looks that style up and passes its styleName to
 * the activity's write action manager. The host activity supplies screen-size checks, dp-to-pixel
 * conversion, its handler and the action manager.
 */
package com.tf.thinkdroid.write.ni.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.tf.ni.StyleInfo;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class StyleGridView extends LinearLayout {
	
	private GridView mGridItems;
	private GridAdapter mGridAdapter;
	private final static int HEIGHT_TYPE_1 = 10;
	private final static int HEIGHT_TYPE_2 = 20;
	private final static int HEIGHT_TYPE_3 = 30;
	private final static int HEIGHT_TYPE_4 = 40;
	/**
	 * Set before initGridItem runs, because the height loop reaches the activity through
	 * getActivity.
	 */
	private AbstractWriteActivity mActivity = null;

	public StyleGridView(AbstractWriteActivity activity, ArrayList<StyleInfo> items) {
		super(activity);
		mActivity = activity;
		initGridItem(activity, items);
	}
	
	public Activity getActivity() {
		return mActivity;
	}
	
	private void initGridItem(Context context, ArrayList<StyleInfo> list) {
		// Zero gap between rows. It is also added once per row to the height sum, so a new value
		// stays consistent with the computed grid height.
		int currentPadding = 0;

		DisplayUtil.setCurrentDensityCategory(context);
		mGridAdapter = new GridAdapter(context, list);

		mGridItems = new GridView(context);
		mGridItems.setAdapter(mGridAdapter);
		mGridItems.setOnItemClickListener(new GridOnItemClickListener());
		mGridItems.setPadding(0, 0, 0, 0);
		mGridItems.setNumColumns(1);
		mGridItems.setGravity(Gravity.CENTER);
		mGridItems.setVerticalSpacing(currentPadding);
		mGridItems.setHorizontalSpacing(currentPadding);

		// An opaque transparent-colour selector, so touching or selecting a row paints no
		// highlight.
		ColorDrawable transDrawable = new ColorDrawable(Color.TRANSPARENT);
		transDrawable.setAlpha(255);
		mGridItems.setSelector(transDrawable);
		
		/**
		 * calculation of grid height
		 */
		int size = HEIGHT_TYPE_3;
		// Rows are 47dp on large screens and size + 7 = 37dp otherwise. Styles whose size exceeds
		// HEIGHT_TYPE_2 (20) get 20dp more on large screens or 10dp more otherwise. For example,
		// on a small screen a style of size 24 takes 37 + 10 = 47dp and one of size 12 takes 37dp.
		int item_count = mGridAdapter.getCount();
		int grid_height = 0;
		for (int i=0; i<item_count; i++) {
			int height = 0;
			if(AndroidUtils.isLargeScreen(getActivity())) {
				height = AndroidUtils.dipToPixels(getActivity(), 47);
			} else {
				height = AndroidUtils.dipToPixels(getActivity(), size + 7);
			}
			if(list.get(i).size > HEIGHT_TYPE_2) {
				if(AndroidUtils.isLargeScreen(getActivity())) {
					height += AndroidUtils.dipToPixels(getActivity(), HEIGHT_TYPE_4 - HEIGHT_TYPE_2);
				} else {
					height += AndroidUtils.dipToPixels(getActivity(), HEIGHT_TYPE_1);
				}
			}
			
			grid_height += height + currentPadding;
		}
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, 
				grid_height); 
		addView(mGridItems, params);
	}

	/**
	 * GridAdapter for style list
	 */
	class GridAdapter extends BaseAdapter {
		private Context mContext;
		private ArrayList<StyleInfo> types;

		/**
		 * Row height in pixels: 40dp on large screens, 30dp otherwise.
		 */
		final int HEIGHT = AndroidUtils.isLargeScreen(StyleGridView.this.getActivity()) 
				? AndroidUtils.dipToPixels(StyleGridView.this.getActivity(), HEIGHT_TYPE_4) 
						: AndroidUtils.dipToPixels(StyleGridView.this.getActivity(), HEIGHT_TYPE_3);
		
		public GridAdapter(Context c, ArrayList<StyleInfo> style) {
			mContext = c;
			types = style;
		}

		@Override
		public int getCount() {
			return types.size();
		}

		@Override
		public Object getItem(int position) {
			return types.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The id is the style's itemIndex rather than the list position, and the click
			// listener relies on this value.
			return types.get(position).itemIndex;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return null;
		}
		
		/**
		 * Style item
		 */
		class StyleItem extends TextView {
	        
	        private GradientDrawable selectedColor;
			private Paint outlinePaint = null;
			
	        public StyleItem(Context context) {
	            super(context);
	            
	            initSelectedColor();
	        }

	        /**
	         * With showOutline, prepares a blue 3px dashed stroke (10px on, 10px off) with round
	         * joins that outlines the item; without it, no outline is drawn.
	         */
	        public StyleItem(Context context, boolean showOutline) {
	            super(context);

				if (showOutline) {
					outlinePaint = new Paint();
					outlinePaint.setStyle(Paint.Style.STROKE);
					outlinePaint.setColor(Color.argb(255, 99, 154, 231));
					outlinePaint.setStrokeWidth(3);
					outlinePaint.setStrokeJoin(Paint.Join.ROUND);
					outlinePaint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
				} else {
					outlinePaint = null;
				}
	            
	            initSelectedColor();
	        }
	        
	        @Override
	        public void onDraw(Canvas canvas) {
	        	// The outline goes first so the text that TextView draws lies on top of it.
	        	if (outlinePaint != null) {
	        		canvas.drawRect(0, 0, getWidth(), getHeight(), outlinePaint);
	        	}
	            super.onDraw(canvas);
	        }

	        @Override
			public boolean onTouchEvent(MotionEvent event) {
	        	return super.onTouchEvent(event);
			}
	        
	        /**
	         * Shows selectedColor as a brief press highlight and resets the background 300ms
	         * later. The reset is posted through the activity's handler instead of running on the
	         * Timer's own background thread.
	         */
	        protected void changeBackgroundDrawable(final View view) {

				view.setBackgroundDrawable(selectedColor);
				
				Timer timer = new Timer();
				timer.schedule(new TimerTask() {
					public void run() {
						mActivity.getHandler().post(new Runnable() {
								public void run() {
									view.setBackgroundColor(android.R.color.transparent);
								}
						});
					}
				}, 300);
			}
	        private void initSelectedColor() {}
	    }
	}

	/**
	 * GridItem을 클릭 했을 때 동작하는 리스너 클래스 
	 */
	class GridOnItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			view.getId();
			// Uses the id, which getItemId takes from itemIndex, as the adapter index to fetch the
			// StyleInfo, then passes its styleName to the write action manager.
			StyleInfo info = (StyleInfo)mGridAdapter.getItem((int)id);
			mActivity.getWriteActionManager().performAction(8888094, info.styleName);
		}
	}
}
