/*
 * Shows the active document's pages one at a time as a scaled image with a "page / total" label,
 * optionally with arrows that step through pages. initViews must run first: it takes the write
 * interface and write view from the activity and inflates the layout. setActive(true) reads the
 * document, the current page and the write view's size. updatePrintPreview then fits the page into
 * that size, draws it into a fresh bitmap and shows it. While active, onSizeChanged keeps the size
 * and padding current and posts a new render.
 */
package com.tf.thinkdroid.write.ni.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordedor.androidpc.common.control.util.LayoutDirectionUtil;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.tf.base.Fragile;
import com.tf.ni.Bounds;
import com.tf.thinkdroid.common.R;
import com.tf.thinkdroid.write.ni.WriteDocument;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

public class WritePrintPreviewView extends FrameLayout implements Fragile {
	
	private View printPreviewView;
	private ImageView previewPageImageView;
	private TextView previewPageTextView;
	
	private ImageView leftBtnImageView;
	private ImageView rightBtnImageView;

	private int docId = 0;
	/**
	 * pageIndex stays -1 and the count stays 0 until setActive loads them.
	 */
	private int pageIndex = -1;
	private int totalPageCount = 0;
	/**
	 * Size the preview is fitted to, taken from the write view; a zero width or height read in
	 * setActive leaves the old value.
	 */
	private float viewWidth = 0;
	private float viewHeight = 0;
	private boolean active = false;
	
	private Bitmap pageImage;
	private Bounds pageBounds;
	
	private AbstractWriteActivity activity;
	private WriteInterface writeInterface;
	private WriteView writeView;
	
	private boolean isLargeScreen = false;
	
	/**
	 * Side padding in pixels for each orientation, set in init from dp values that depend on
	 * screen size.
	 */
	private int landPadding = 0;
	private int portPadding = 0;
	
	/**
	 * Orientation the padding was last chosen for; onSizeChanged compares the current one against
	 * it.
	 */
	private int orientation = Configuration.ORIENTATION_PORTRAIT;
	
	private boolean showButton = true;
	
	public WritePrintPreviewView(Context context) {
        super(context);
        init(context);
    }

    public WritePrintPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WritePrintPreviewView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
    
    private void init(Context context) {
        setEnabled(true);
        setDrawingCacheEnabled(false);
        this.pageBounds = new Bounds();
        
        // Large screens get 30 dp portrait and 50 dp landscape padding, others 5 and 20.
        isLargeScreen = AndroidUtils.isLargeScreen(context);
        if(isLargeScreen) {
        	portPadding = AndroidUtils.dpToPx(context, 30);
            landPadding = AndroidUtils.dpToPx(context, 50);
        } else {
        	portPadding = AndroidUtils.dpToPx(context, 5);
            landPadding = AndroidUtils.dpToPx(context, 20);
        }
    }
    
    public void initViews(AbstractWriteActivity activity, boolean showButton) {
    	this.writeInterface = activity.getWriteInterface();
    	this.activity = activity;
    	this.writeView = activity.getWriteView();
        LayoutInflater lif = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        addView(lif.inflate(getContext().getResources().getLayout(R.layout.print_preview_layout), null));
        
        this.showButton = showButton;
        
        this.printPreviewView = findViewById(R.id.print_preview_view);
        this.previewPageImageView = (ImageView)findViewById(R.id.preview_page_image);
		this.previewPageTextView = (TextView)findViewById(R.id.preview_page_number);
		
		// The arrow fields are assigned only in this branch, so updateBtnStatus may run only when
		// showButton is true, as setActive checks.
		if (showButton) {
			this.leftBtnImageView = (ImageView)findViewById(R.id.print_preview_left_btn);
			this.leftBtnImageView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Visibility is refreshed only when a step happened; at either end the click
					// changes nothing.
					if(WritePrintPreviewView.this.goPrevPage()) {
						updateBtnStatus();
					}
				}
	        });
			
			this.rightBtnImageView = (ImageView)findViewById(R.id.print_preview_right_btn);
			this.rightBtnImageView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if(WritePrintPreviewView.this.goNextPage()) {
						updateBtnStatus();
					}
				}
	        });
		} else {
			// Without arrows the preview gets a plain gray background, and both arrows are removed
			// from the layout.
			this.printPreviewView.setBackgroundColor(Color.parseColor("#cccccc"));
			
			findViewById(R.id.print_preview_left_btn).setVisibility(View.GONE);
			findViewById(R.id.print_preview_right_btn).setVisibility(View.GONE);
		}
		// setTextSize with one argument takes scaled pixels.
		if(isLargeScreen) {
			this.previewPageTextView.setTextSize(20);
		} else {
			this.previewPageTextView.setTextSize(12);
		}
			
    }
    
    public boolean goPrevPage() {
    	// Returns false on the first page; otherwise steps back one page and redraws.
    	if(pageIndex <= 0) return false;
    	pageIndex--;
        
        updatePrintPreview();
		
        return true;
    }
	
	public boolean goNextPage() {
    	// Returns false only when pageIndex + 1 equals the page count, that is, on the last page;
    	// otherwise steps forward and redraws.
    	if(pageIndex + 1 == totalPageCount) return false;
		pageIndex++;
		updatePrintPreview();
		
		return true;
	}

	public int getCurPreviewPageIndex() {
		return pageIndex;
	}
    
    /**
     * Deactivating only clears the flag, which makes onSizeChanged ignore later size changes; the
     * visibility of the preview is left as it is.
     */
    public void setActive(boolean active) {
        this.active = active;
        
        if (active) {
            printPreviewView.setVisibility(View.VISIBLE);
            
            final WriteDocument document = writeInterface.getActiveDocument();
            docId = document.getDocId();
            totalPageCount = document.getTotalPageCount();
            pageIndex = writeInterface.getCurrentPage(docId);
            // The view size is re-read from writeView whenever it has been laid out. Later
            // changes arrive through onSizeChanged.
            if (writeView.getWidth() > 0) {
            	viewWidth = writeView.getWidth();
			}
            if (writeView.getHeight() > 0) {
            	viewHeight = writeView.getHeight();
			}
            orientation = getContext().getResources().getConfiguration().orientation;
            // Padding follows the orientation in effect now, and the recorded orientation lets
            // onSizeChanged detect a rotation.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            	printPreviewView.setPadding(landPadding, 0, landPadding, 0);
            } else {
            	printPreviewView.setPadding(portPadding, 0, portPadding, 0);
            }
            
            if(this.showButton) {
            	updateBtnStatus();
            }
            
            updatePrintPreview();
        }
    }
    
    private void updateBtnStatus() {
    	// One page hides both arrows; the first page hides the left arrow and the last page hides
    	// the right one, showing the other; any middle page shows both.
    	if(totalPageCount == 1) {
    		leftBtnImageView.setVisibility(View.INVISIBLE);
			rightBtnImageView.setVisibility(View.INVISIBLE);
		} else if (pageIndex == 0) {
			leftBtnImageView.setVisibility(View.INVISIBLE);
			if (rightBtnImageView.getVisibility() == View.INVISIBLE) {
                rightBtnImageView.setVisibility(View.VISIBLE);
            }
		} else if (pageIndex == totalPageCount - 1) {
			rightBtnImageView.setVisibility(View.INVISIBLE);
			if (leftBtnImageView.getVisibility() == View.INVISIBLE) {
                leftBtnImageView.setVisibility(View.VISIBLE);
            }
		} else {
			leftBtnImageView.setVisibility(View.VISIBLE);
			rightBtnImageView.setVisibility(View.VISIBLE);
		}
    }
    
    private void updatePrintPreview() {
    	previewPageTextView.setText((pageIndex+1) + " / " + totalPageCount);
    	final boolean isAPCUILayout = FrameEngine.getInstance().getSkin().isAPCUI();
        final boolean isSystemRTL = LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL;  // whether system is RTL
        
        // In a right-to-left system layout outside the APCUI skin the label is reversed, so page 2
        // of 5 reads "5 / 2".
        if( !isAPCUILayout && isSystemRTL ) {
        	previewPageTextView.setText(totalPageCount + " / " + (pageIndex+1));
        }
        
        writeInterface.getPageBounds(docId, pageIndex, pageBounds);
        
        int w = pageBounds.getWidth();
        int h = pageBounds.getHeight();
        float pageScale = 0.80f;
        float previewWidth;
        float previewHeight;
        // Starts at 80% of the view's width (landscape page) or height (portrait page). It shrinks
        // by 8% steps until page height, label height and a 50 px margin fit in the view height,
        // or the scale reaches its lowest step.
        // Example: view 1000x800, label 30, page 600x800. Scale 0.8 gives 480x640, and 30 + 640 +
        // 50 = 720 < 800, so the loop stops.
        if (w > h) {
        	// In this branch the width follows the view width and the height is truncated to whole
        	// pixels; the other branch swaps these roles.
        	float ratio = (float)h/(float)w;
        	// shrink until the page and its number fit into the view height
        	while (true) {
        		previewWidth = viewWidth * pageScale;
        		previewHeight = (int)(previewWidth * ratio);
        		// The label height is the TextView's current laid-out height, 0 before layout. The
        		// scale steps 0.80, 0.72, … 0.16, 0.08, and 0.08 is the first step at or below
        		// 0.1, so the loop ends there at the latest.
        		if (!(previewPageTextView.getHeight() + previewHeight + 50 >= viewHeight) || pageScale <= 0.1f) {
        			break;
        		}
        		pageScale = pageScale - 0.08f;
			}
		} else {
			float ratio = (float)w/(float)h;
			while (true) {
				previewHeight = viewHeight * pageScale;
				previewWidth = (int)(previewHeight * ratio);
				if (!(previewPageTextView.getHeight() + previewHeight + 50 >= viewHeight) || pageScale <= 0.1f) {
					break;
				}
        		pageScale = pageScale - 0.08f;
			}
		}
        
        // The bitmap is rebuilt on every render, and the old one is released first.
        if (null != pageImage) {
            pageImage.recycle();
            pageImage = null;
        }
        // Each side is at least 1 px, because createBitmap rejects a zero or negative size.
        pageImage = Bitmap.createBitmap(Math.max(1, (int)previewWidth), Math.max(1, (int)previewHeight), Bitmap.Config.ARGB_8888);
        
        writeInterface.drawPage(docId, pageImage, pageIndex,
                pageImage.getWidth(), pageImage.getHeight());
		
        previewPageImageView.setImageBitmap(pageImage);
        // postInvalidate queues redraws of the image, its container and the label, and may be
        // called from any thread.
        previewPageImageView.postInvalidate();
        printPreviewView.postInvalidate();
        previewPageTextView.postInvalidate();
    }
    
    public void destory() {
        if (null != pageImage) {
            pageImage.recycle();
        }
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	// Every touch is consumed, so none reach the views beneath the preview.
    	return true;
    }

	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // no intrinsic view size, get preferred size from the parent.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
    }
    
	/**
	 * overrided method, called after view size change.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int ow, int oh) {
		super.onSizeChanged(w, h, ow, oh);
		
		// Size changes while inactive are ignored. setActive re-reads the size when it activates.
		if (active == false) {
			return;
		}
		
		int changeOrientation = getContext().getResources().getConfiguration().orientation;
		boolean isChangeOrientation = orientation != changeOrientation;
		
		// Both branches re-read the write view's size; only a change of orientation also resets
		// the side padding.
		if(isChangeOrientation) {
        	viewWidth = writeView.getWidth();
            viewHeight = writeView.getHeight();
            orientation = getContext().getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            	printPreviewView.setPadding(portPadding, 0, portPadding, 0);
            } else {
            	printPreviewView.setPadding(landPadding, 0, landPadding, 0);
            }
        } else {
        	viewWidth = writeView.getWidth();
            viewHeight = writeView.getHeight();
        }
        
        // The render is posted to the activity's handler, so it runs after this callback instead
        // of during it.
        activity.getHandler().post(new Runnable() {
            public void run() {
                // update print preview
            	WritePrintPreviewView.this.updatePrintPreview();
            }
        });
	}
}
