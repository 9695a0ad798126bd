package com.lordedor.office.common;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;

/**
 * Places each child at fixed left/top from its LayoutParams. In RTL, left is taken as the child's
 * right edge.
 */
@RemoteViews.RemoteView
public class HncAbsoluteLayout extends ViewGroup {

	private RtlListener mRtlLitener;
	private boolean mIsLayoutRTL;

    public HncAbsoluteLayout(Context context) {
        super(context);
    }

    public HncAbsoluteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HncAbsoluteLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    public void setRtlListener(RtlListener listener){
    	mRtlLitener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        int maxWidth = 0;
        int maxHeight = 0;

        // Children are measured first so their measured sizes are valid for the bounding box
        // below.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                // The size is the bounding box of the children: left 10 and width 50 give a right
                // edge of 60.
                int childRight = lp.left + child.getMeasuredWidth();
                int childBottom = lp.top + child.getMeasuredHeight();
                maxWidth = Math.max(maxWidth, childRight);
                maxHeight = Math.max(maxHeight, childBottom);
            }
        }

        // Account for padding too
        maxWidth += getPaddingLeft() + getPaddingRight();
        maxHeight += getPaddingTop() + getPaddingBottom();

        // Check against our minimum height and width
        maxHeight = Math.max(maxHeight, getSuggestedMinimumHeight());
        maxWidth = Math.max(maxWidth, getSuggestedMinimumWidth());

        // The spec may cap the result (AT_MOST) or replace it (EXACTLY).
        setMeasuredDimension(resolveSizeAndState(maxWidth, widthMeasureSpec, 0),
                resolveSizeAndState(maxHeight, heightMeasureSpec, 0));
    }

    /**
     * Returns a new set of layout parameters with a width of
     * {@link android.view.ViewGroup.LayoutParams#WRAP_CONTENT},
     * a height of {@link android.view.ViewGroup.LayoutParams#WRAP_CONTENT}
     * and with the coordinates (0, 0).
     */
    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0, 0);
    }
    
    @Override 
    protected void onLayout(boolean changed, int l, int t, int r, int b) { 
        // getLayoutDirection exists from API 17 only. Below that the flag keeps its previous
        // value, false at first.
        if (Build.VERSION.SDK_INT >= 17) { 
        	mIsLayoutRTL = (getLayoutDirection() == LAYOUT_DIRECTION_RTL); 
        } 
        
        // A listener, when set, overrides the view's own direction.
        if(mRtlLitener != null) {
        	mIsLayoutRTL = mRtlLitener.isLayoutRtl();
        }
        
        int count = getChildCount(); 
        
        for (int i = 0; i < count; i++) { 
        	View child = getChildAt(i); 
        	if (child.getVisibility() != GONE) { 
        		LayoutParams lp = (LayoutParams) child.getLayoutParams();  
        		if(mIsLayoutRTL) { 
        			int childLeft = getPaddingLeft() + lp.left; 
        			int childTop = getPaddingTop() + lp.top;        		 

        			// Left 100, width 40 and no padding put the child at 60 to 100.
        			child.layout(childLeft - child.getMeasuredWidth(), childTop, childLeft, childTop + child.getMeasuredHeight()); 
        		} 
        		else { 
        			int childLeft = getPaddingLeft() + lp.left; 
        			int childTop = getPaddingTop() + lp.top;        		 
        			child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight()); 
        		} 
        	} 
        } 
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    // Override to allow type-checking of LayoutParams.
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Foreign params fail this check and are converted by generateLayoutParams below.
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Only width and height carry over; left and top start at 0.
        return new LayoutParams(p);
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        /**
         * The absolute left position of the child in pixels.
         */
        public int left;

        /**
         * The absolute top position of the child in pixels.
         */
        public int top;

        /**
         * No position attributes are read here, so left and top stay 0.
         */
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        /**
         * Creates a new set of layout parameters with the specified values.
         *
         * @param width Width, either {@link #FILL_PARENT}, {@link #WRAP_CONTENT} or a fixed size in pixels
         * @param height Height, either {@link #FILL_PARENT}, {@link #WRAP_CONTENT} or a fixed size in pixels
         * @param left The absolute left position of the child in pixels
         * @param top The absolute top position of the child in pixels
         */
        public LayoutParams(int width, int height, int left, int top) {
            super(width, height);
            this.left = left;
            this.top = top;
        }
    }

	/**
	 * Lets the owner decide the direction apart from the view's own layout direction.
	 */
	public interface RtlListener{
		boolean isLayoutRtl();
	}
	
    @Override
    public boolean shouldDelayChildPressedState() {
        // False shows presses on children at once, with no tap delay for scrolling.
        return false;
    }
}
