/*
 * Shows a small page thumbnail with its page number, and a speed-scroll handle whose vertical
 * position follows a given y. initViews must run first to inflate the layout and find the child
 * views. The public writeInterface and document fields must be set before any call that builds the
 * thumbnail. setActive and setPageIndex both go through confirmBitmap, which keeps one bitmap
 * sized from the view and the page's bounds and drops it when either changes; setPageIndex then
 * has the page drawn into that bitmap.
 */
package com.tf.thinkdroid.write.ni.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tf.base.Fragile;
import com.tf.ni.Bounds;
import com.tf.thinkdroid.common.R;
import com.tf.thinkdroid.write.ni.WriteDocument;
import com.tf.thinkdroid.write.ni.WriteInterface;

public class WritePreviewView extends FrameLayout implements Fragile {
	
	private View previewPageView;
	private ImageView previewPageImageView;
	private TextView previewPageTextView;
	private ImageView speedScrollImageView;
	
	private boolean active;
	private Bitmap pageImage;
	
	/**
	 * View size and page bounds from when the current bitmap was allocated; confirmBitmap compares
	 * against them to decide whether to rebuild it.
	 */
	private int prevWidth;
    private int prevHeight;
    private Bounds pageBounds;
    private Bounds prevPageBounds;
    
    private int pageIndex;
    public WriteInterface writeInterface;
    public WriteDocument document;
    
    public boolean speedScrollLeftSide;
    
    public void initViews() {
        LayoutInflater lif = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        addView(lif.inflate(getContext().getResources().getLayout(R.layout.page_preview_layout), null));
		
        setVisibility(View.VISIBLE);
        this.previewPageView = findViewById(R.id.preview_page_view);
        this.previewPageImageView = (ImageView)findViewById(R.id.preview_page_image);
		this.previewPageTextView = (TextView)findViewById(R.id.preview_page_number);
		this.speedScrollImageView = (ImageView)findViewById(R.id.speed_scroll_view);
    }
    
    private void init(Context context) {
        setEnabled(true);
        setDrawingCacheEnabled(false);
        this.pageBounds = new Bounds();
        this.prevPageBounds = new Bounds();
        
        speedScrollLeftSide = true;
    }
    
    public WritePreviewView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public WritePreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WritePreviewView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Centers the handle on y: with y 300 and a 40 px tall handle, its top goes to 280.
     */
    public void setSpeedScrollY(float y){
    	this.speedScrollImageView.setY(y - speedScrollImageView.getHeight() * 0.5f);
    }
    
    public boolean isActive() {
        return this.active;
    }
    
    public void setActive(boolean active) {
        this.active = active;
        
        confirmBitmap();
        
        // The handle is pinned to x 0, or placed so its right edge meets this view's right edge.
        if (active) {
            previewPageView.setVisibility(View.VISIBLE);
            if (speedScrollLeftSide) {
				speedScrollImageView.setX(0);
			} else {
				speedScrollImageView.setX(getWidth()-speedScrollImageView.getWidth());
			}
        } else {
            previewPageView.setVisibility(View.INVISIBLE);
        }
    }
    
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
		// The label is 1-based, so index 0 shows "1".
		previewPageTextView.setText("" + (pageIndex+1));
		
        // The bitmap is checked before drawing so it fits the current view size and the new page's
        // bounds; if none could be allocated, nothing is drawn.
        confirmBitmap();
        if (null != this.pageImage) {
            // draw image
            this.writeInterface.drawPage(this.document.getDocId(), this.pageImage, pageIndex,
                    this.pageImage.getWidth(), this.pageImage.getHeight());
        }
    }
    
    private void confirmBitmap() {
        if ((0 == getWidth()) || (0 == getHeight())) {
            // clear pre-allocated image, because the next time to draw won't needs it.
            if (null != this.pageImage) {
                this.pageImage.recycle();
                this.pageImage = null;
            }
            // don't allocate invalid view size				
            return;
        }
        
        if (((getWidth() != this.prevWidth) || (getHeight() != this.prevHeight))
        		&& (null != this.pageImage)) {
        	this.pageImage.recycle();
            this.pageImage = null;
        }
        // Bounds are fetched for the current page on each call, so a page of a different width or
        // height also forces a new bitmap.
        this.writeInterface.getPageBounds(this.document.getDocId(), this.pageIndex, this.pageBounds);
        if ((null != this.pageImage) && ( (this.pageBounds.getWidth() != this.prevPageBounds.getWidth())
        		|| (this.pageBounds.getHeight() != this.prevPageBounds.getHeight()) )) {
            this.pageImage.recycle();
            this.pageImage = null;
        }
        if (null == this.pageImage) {
            // The thumbnail's shorter side is half the smaller view dimension, and the other side
            // follows the page's aspect ratio. Example: a view of 800x600 gives 300, so a 600x800
            // page yields 300x400 and an 800x600 page yields 400x300.
            int h = Math.min(getWidth(), getHeight()) / 2;
            int w;
            if (this.pageBounds.getWidth() < this.pageBounds.getHeight()) {
				w = h;
	            h = (int)(w * ((float)this.pageBounds.getHeight() / (float)this.pageBounds.getWidth()));
			} else{
	            w = (int)(h * ((float)this.pageBounds.getWidth() / (float)this.pageBounds.getHeight()));
			}
            // With no bitmap made, the recorded sizes stay unchanged, so the next call tries
            // again.
            if ((0 >= w) || (0 >= h)) {
                // don't allocate invalid page layout
                return;
            }
            this.pageImage = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            this.prevWidth = getWidth();
            this.prevHeight = getHeight();
            // The swap keeps the just-read bounds as the reference and reuses the old object as
            // the buffer for the next getPageBounds call.
            Bounds b = this.prevPageBounds;
            this.prevPageBounds = this.pageBounds;
            this.pageBounds = b;
			
			// The image view gets the bitmap only when it is new; later draws fill the same bitmap
			// in place.
			previewPageImageView.setImageBitmap(pageImage);
        }
    }
    
    public void destory() {
    	
        if (null != pageImage) {
            pageImage.recycle();
        }
    }
}
