/*
 * Draws a horizontal or vertical document ruler whose pixels and hit-testing come from a native
 * ruler object, and lets the user drag ruler markers with touch. onDraw has the native ruler
 * render into a new bitmap on every frame, while setHwpApp and onLayout keep the native layout
 * size equal to the view size. A press near markers asks the native side which tag bits lie in a
 * band touchRange pixels wide. A single tag starts a drag at once; several tags open a list, and
 * the chosen tag gets a draggable handle popup. During a drag the native ruler gets offset
 * coordinates, a thin guide popup follows over the document view, and touch up closes both popups.
 */
package com.lordedor.office.hwp;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lordedor.androidpc.common.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("UseSparseArrays")
public class HwpRuler extends View {
	Context context;
	
	/**
	 * Gets a touch event only when that event was not used for dragging; its listener handles
	 * nothing.
	 */
	private GestureDetector gestureDetector;
	/**
	 * SRC transfer mode makes the rendered bitmap replace the canvas pixels, alpha included,
	 * instead of blending over the white background.
	 */
	private Paint paint;
	
	/** 화면 요소 터치 범위 */
	private final int touchRange;
	/**
	 * Position of the press that began the current drag. Later events are applied as deltas from
	 * this point on top of dragX and dragY.
	 */
	private float touchDownX;
	private float touchDownY;
	
	/**
	 * Maps each single-bit tag flag to a display name. It is used both to count how many known
	 * flags a mask holds and to label the choice list.
	 */
	HashMap<Integer, String> tagNames;

	/** 룰러 태그 종류별 비트 플래그 */
	private final int gutterIndentTag = 0x00000001; 
	private final int headerIndentTag = 0x00000002;
	private final int footerIndentTag = 0x00000004;
	private final int firstLeftIndentTag = 0x00000008;
	private final int othersLeftIndentTag = 0x00000010;
	private final int leftIndentTag = 0x00000020;
	private final int rightIndentTag = 0x00000040;
	private final int leftColumnIndentTag = 0x00000080;
	private final int rightColumnIndentTag = 0x00000100;
	private final int upperColumnIndentTag = 0x00000200;
	private final int lowerColumnIndentTag = 0x00000400;
	private final int notEqualColumnTag = 0x00000800;
	/**
	 * Tab flags start at 0x8000. Bits 0x1000 through 0x4000 have no entry, so such bits in a
	 * native mask are neither counted nor listed.
	 */
	private final int leftTabTag = 0x00008000;
	private final int rightTabTag = 0x00010000;
	private final int centerTabTag = 0x00020000;
	private final int decimalPointTabTag = 0x00040000;
	private final int verticalLineTabTag = 0x00080000;
	
	private final int defaultMargin = 20;
	
	/**
	 * Selects the vertical layout. Hit bands then span the full width around y, and drag
	 * coordinates are shifted by the viewport top instead of its left. It is read once, when
	 * setHwpApp creates the native ruler.
	 */
	boolean vertical = false;
	
	private HwpApp app = null;
	/**
	 * Null until setHwpApp runs; onDraw, onLayout, setScrollOffset and onTouchEvent do nothing
	 * while it is null.
	 */
	public HwpRulerNative nativeRuler = null;
	/**
	 * Must be set before any drag begins, because showGuide, touchDown, touchMove, touchUp and
	 * showHandlePopup all read its viewport and screen location.
	 */
	HwpView view = null;
	/**
	 * Thin coloured line over the document that marks the dragged position. It is created by the
	 * first showGuide call and cleared by hideGuide.
	 */
	private PopupWindow guidePopup = null;
	PopupWindow handlePopup = null;
	/**
	 * True while a press that hit exactly one tag is being dragged in this view; it routes move
	 * and up events to touchMove and touchUp.
	 */
	private boolean dragging = false;
	/**
	 * Ruler-space point of the tag being dragged, taken from getTagPointInBound or set by
	 * showHandlePopup.
	 */
	int dragX;
	int dragY;
	
	public HwpRuler(Context context) {
        this(context,  null);
    }

    public HwpRuler(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HwpRuler(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        // 20 dp, for example 60 px at density 3, which makes each hit band 120 px wide around the
        // touch.
        this.touchRange = AndroidUtils.dipToPixels(context, 20);
        
        this.gestureDetector = new GestureDetector(context, new EmptyGestureListener(this));
        this.paint = new Paint();
        
        tagNames = new HashMap<Integer, String>();

        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

        tagNames.clear();
        tagNames.put(gutterIndentTag, "RULER_TAG_GUTTER_INDENT");
        tagNames.put(headerIndentTag, "RULER_TAG_HEADER_INDENT");
        tagNames.put(footerIndentTag, "RULER_TAG_FOOTER_INDENT");
        tagNames.put(firstLeftIndentTag, "RULER_TAG_FIRST_LEFT_INDENT");
        tagNames.put(othersLeftIndentTag, "RULER_TAG_OTHERS_LEFT_INDENT");
        tagNames.put(leftIndentTag, "RULER_TAG_LEFT_INDENT");
        tagNames.put(rightIndentTag, "RULER_TAG_RIGHT_INDENT");
        tagNames.put(leftColumnIndentTag, "RULER_TAG_LEFT_COLUMN_INDENT");
        tagNames.put(rightColumnIndentTag, "RULER_TAG_RIGHT_COLUMN_INDENT");
        tagNames.put(upperColumnIndentTag, "RULER_TAG_UPPER_COLUMN_INDENT");
        tagNames.put(lowerColumnIndentTag, "RULER_TAG_LOWER_COLUMN_INDENT");
        tagNames.put(notEqualColumnTag, "RULER_TAG_NOT_EQUAL_COLUMN");
        tagNames.put(leftTabTag, "RULER_TAG_LEFT_TAB");
        tagNames.put(rightTabTag, "RULER_TAG_RIGHT_TAB");
        tagNames.put(centerTabTag, "RULER_TAG_CENTER_TAB");
        tagNames.put(decimalPointTabTag, "RULER_TAG_DECIMAL_POINT_TAB");
        tagNames.put(verticalLineTabTag, "RULER_TAG_VERTICAL_LINE_TAB");
        
        // Opaque white shows while the native ruler is missing or when its draw call fails.
        this.setBackgroundColor(0xFFFFFFFF);
    }

    /**
     * Reports the accessibility click as not handled; every other action goes to the default View
     * handling.
     */
    @TargetApi(16)
    @Override
    public boolean performAccessibilityAction(int action, Bundle arguments) {
        if (action == AccessibilityNodeInfo.ACTION_CLICK)
            return false;

        return super.performAccessibilityAction(action, arguments);
    }
    
    /**
     * Creates the native ruler with the current orientation. Before layout getWidth and getHeight
     * are 0, so onLayout later sends the real size.
     */
    public void setHwpApp(HwpApp app) {
    	this.app = app;
    	this.nativeRuler = this.app.createRulerNative(vertical);
    	this.nativeRuler.updateLayout(0, 0, getWidth(), getHeight());
    }
    
    public void setHwpView(HwpView view) {
    	this.view = view;
    }
    
    /**
     * Only forwards the offset and does not invalidate, so the ruler shows the new offset on its
     * next redraw.
     */
    public void setScrollOffset(int x, int y) {
    	if (nativeRuler == null)
    		return;
    	nativeRuler.setScrollOffset(x, y);
    }
    
	/**
	 * Each frame allocates a view-sized ARGB bitmap for the native ruler to fill. A negative
	 * result leaves the canvas untouched, and the bitmap is recycled either way.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		if (nativeRuler == null)
    		return;
		
		int width = this.getWidth();
        int height = this.getHeight();
        
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (nativeRuler.draw(bitmap, 0, 0, width, height) >= 0) {
            canvas.drawBitmap(bitmap, 0, 0, paint);
        }
        bitmap.recycle();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (nativeRuler == null)
    		return;
		
		nativeRuler.updateLayout(0, 0, getWidth(), getHeight());
	}


	/**
	 * Extracts the pointer index from the action bits. For example, 0x0105 (pointer 1 going down)
	 * gives (0x0105 & 0xFF00) >> 8 = 1, and ACTION_MOVE gives 0.
	 */
	static int getPointerIndex(MotionEvent event) {
		return (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
	}

	/**
	 * Converts a ruler point to screen coordinates. Horizontally the result is document screen
	 * left + x - viewport left - ruler height; for example 0 + 300 - 50 - 40 = 210. Vertically it
	 * is document screen top + y - viewport top.
	 */
	private void showGuide(int x, int y) {
    	Rect rc = view.getViewport();
    	int offset = vertical ? 0 : this.getHeight();
		
    	final int[] location = new int[2];
    	view.getLocationOnScreen(location);
    	
    	// The first call builds and shows the popup; later calls only move it, and only while it
    	// is showing.
    	if (guidePopup == null) {
    		if (vertical)
    			guidePopup = new PopupWindow(this, view.getWidth(), 2);
    		else
    			guidePopup = new PopupWindow(this, 2, view.getHeight());
			
			LinearLayout linearLayout = new LinearLayout(context);

		    View hwpView = new View(context);
		    LinearLayout.LayoutParams hwpViewLP = new LinearLayout.LayoutParams(
		        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		    hwpView.setLayoutParams(hwpViewLP);
		    hwpView.setBackgroundColor(Color.rgb(255, 164, 95));
		    linearLayout.addView(hwpView);
		    guidePopup.setContentView(linearLayout);
		    
		    // Lets touches fall through to the windows below, so the guide never takes over the
		    // drag.
		    guidePopup.setTouchable(false);
		    
		    if (!vertical) {
		    	guidePopup.showAtLocation(view, 0, location[0] + x - rc.left - offset, location[1]);
		    } else {
		    	guidePopup.showAtLocation(view, 0, location[0], location[1] + y - rc.top);
		    }
    	}
		else if (guidePopup.isShowing()) {
			if (vertical)
				guidePopup.update(location[0], location[1] + y - rc.top, guidePopup.getWidth(), guidePopup.getHeight());
			else 
				guidePopup.update(location[0] + x - rc.left - offset, location[1], guidePopup.getWidth(), guidePopup.getHeight());
		}
    }
    
    /**
     * Every callback returns false, so the gesture detector consumes no event.
     */
    final class EmptyGestureListener extends GestureDetector.SimpleOnGestureListener {
        private HwpRuler ruler;

        EmptyGestureListener(HwpRuler ruler) {
            this.ruler = ruler;
        }

        // double tap event
        @Override
        public final boolean onDoubleTap(MotionEvent e) {
            return false;
        }
        
        // detect down event first
        @Override
        public final boolean onDown(MotionEvent e) {
            return false;
        }

        // fling event. (flick)
        @Override
        public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                float velocityY) {
            return false;
        }

        // drag event
        @Override
        public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                float distanceY) {
            return false;
        }

        // single tap on screen
        @Override
        public final boolean onSingleTapConfirmed(MotionEvent e) {
            return false;
        }

        // tap on touch
        @Override
        public final boolean onSingleTapUp(MotionEvent e) {
            return false;
        }
    }
   
    /**
     * Clearing the reference makes the next showGuide build a fresh popup.
     */
    public final void hideGuide() {
        if (guidePopup != null) {
            guidePopup.dismiss();
            guidePopup = null;
        }
    }
    
    final void hideHandle() {
        if (handlePopup != null) {
            handlePopup.dismiss();
            handlePopup = null;
        }
    }
    
    /**
     * Sends the tag point to the native ruler after removing the viewport origin along the ruler
     * axis, then records the press. The guide appears at dragX and dragY because both deltas are
     * zero at this moment.
     */
    private boolean touchDown(float x, float y) {
    	Rect rc = view.getViewport();
    	boolean ret = vertical ? 
    			nativeRuler.onTouchDown(0, dragX, dragY - rc.top) :
    				nativeRuler.onTouchDown(0, dragX - rc.left, dragY);
    	touchDownX = x;
    	touchDownY = y;
    	showGuide(dragX + (int) (x - touchDownX), dragY + (int)(y - touchDownY));
    	return ret;
    }
    
    /**
     * Applies the finger's movement to the tag point. For example, with dragX 300, a press at x
     * 100 and a move to 130, the native ruler gets 330 - viewport left. The invalidate call
     * redraws the moved marker.
     */
    final boolean touchMove(float x, float y) {
    	Rect rc = view.getViewport();
    	boolean ret = vertical ? 
    			nativeRuler.onTouchMove(0, dragX, 
    					dragY - rc.top + (int) (y - touchDownY)) :
    						nativeRuler.onTouchMove(0, 
    								dragX - rc.left + (int) (x - touchDownX), dragY);
    	invalidate();
    	showGuide(dragX + (int) (x - touchDownX), dragY + (int)(y - touchDownY));
    	return ret;
    }
    
    /**
     * Sends the final position, redraws, and closes the guide and the handle, which ends the drag
     * in both entry paths.
     */
    final boolean touchUp(float x, float y) {
    	Rect rc = view.getViewport();
    	boolean ret = vertical ? 
    			nativeRuler.onTouchUp(0, dragX, 
    					dragY - rc.top + (int) (y - touchDownY)) :
    						nativeRuler.onTouchUp(0, 
    								dragX - rc.left + (int) (x - touchDownX), dragY);
    	invalidate();
    	
    	hideGuide();
    	hideHandle();
    	
		return ret;
    }
    
    /**
     * Uses the same band test as onTouchEvent, limited to the given tag bits. A horizontal ruler
     * returns null when x is not past the ruler's height. Callers treat -1 in the first two
     * entries as not found.
     */
    final int[] findTagPoint(float x, float y, int tags) {
    	int[] points = null;
    	if (vertical) {
    		points = nativeRuler.getTagPointInBound(
        			0, (int)(y) - touchRange, getWidth(), (int)(y) + touchRange, tags);
    	} else {
    		if ((int)(x) > getHeight()) {
    			points = nativeRuler.getTagPointInBound(
            			(int)(x) - touchRange, 0, (int)(x) + touchRange, getHeight(), tags);
    		}
    	}
    	return points;
    }
    
    /**
     * Adds names in HashMap key order, so the list order is not the flag order. The result is true
     * when the list ends up non-empty.
     */
    private boolean collectTagNames(int tags, ArrayList<String> names) {
    	for (Integer type: tagNames.keySet()) {
    		if ((tags & type) == 0)
    			continue;
    		names.add(tagNames.get(type));
    	}
    	return names.size() != 0;
    }
    
    /**
     * Shows a 40 dp blue square popup as a grab handle for a tag chosen from the list. It also
     * stores the tag point in dragX and dragY as the base for drags that begin on the handle.
     */
    private void showHandlePopup(int x, int y) {
    	int size = AndroidUtils.dipToPixels(context, 40);
    	int margin = AndroidUtils.dipToPixels(context, 20);
    	Rect rc = view.getViewport();
    	int offset = vertical ? 0 : this.getHeight();
    	final int[] location = new int[2];
    	view.getLocationOnScreen(location);

    	this.dragX = x;
    	this.dragY = y;

    	if (handlePopup == null) {
    		final View highlight = new View(context);
    		LinearLayout.LayoutParams hwpViewLP = new LinearLayout.LayoutParams(size, size);
    		highlight.setLayoutParams(hwpViewLP);
    		highlight.setBackgroundColor(0xFF0000FF);

    		// The popup is focusable, so it gets the next touches rather than the ruler.
    		handlePopup = new PopupWindow(this, size, size, true);

    		LinearLayout linearLayout = new LinearLayout(context);
    		linearLayout.addView(highlight);
    		handlePopup.setContentView(linearLayout);
    		// Outside touches reach the interceptor only when the popup has a background drawable.
    		handlePopup.setBackgroundDrawable(new BitmapDrawable());
    		handlePopup.setOutsideTouchable(true);
    		// Touch positions are relative to the popup, so the check uses v's own bounds. A press
    		// inside hides the highlight and starts a drag; a press outside closes both popups and
    		// consumes the event. Returning false otherwise keeps the popup's normal handling.
    		handlePopup.setTouchInterceptor(new View.OnTouchListener() {
    			@Override
    			public boolean onTouch(View v, MotionEvent event) {
    				Rect rc = new Rect(v.getLeft(), v.getTop(), 
    						v.getLeft() + v.getWidth(), v.getTop() + v.getHeight());
    				int action = event.getActionMasked();
    				int index = getPointerIndex(event);
    				float xx = event.getX(index);
    				float yy = event.getY(index);
    	            switch (action) {
    	            case MotionEvent.ACTION_DOWN:
    	            case MotionEvent.ACTION_POINTER_DOWN:
    	            	if (rc.contains((int) xx, (int)yy)) {
    	            		highlight.setBackgroundColor(0x00000000);
    	            		touchDown(xx, yy);
    	            	} else {
    	            		hideGuide();
    	            		hideHandle();
    	            		return true;
    	            	}
    	            	break;
    	            	
    	            case MotionEvent.ACTION_MOVE:
    	            	touchMove(xx, yy);
    	            	break;
    	            	
    	            case MotionEvent.ACTION_UP:
    	            case MotionEvent.ACTION_POINTER_UP:
    	            case MotionEvent.ACTION_CANCEL:
    	            	touchUp(xx, yy);
    	            	break;
    	            }
    				return false;
    			}
    		});
    		showGuide(x, y);
    		if (!vertical) {
    			// Centres the handle on the tag along the ruler axis and places it 20 dp in from
    			// the document view's top edge (left edge when vertical).
    			handlePopup.showAtLocation(view, 0, location[0] + x - rc.left - offset - size / 2, location[1] + margin);
    		} else {
    			handlePopup.showAtLocation(view, 0, location[0] + margin, location[1] + y - rc.top - size / 2);
    		}
    	}
    	else if (handlePopup.isShowing()) {
    		if (vertical) {
    			handlePopup.update(location[0] + margin, location[1] + y - rc.top - size/2, 
        				handlePopup.getWidth(), handlePopup.getHeight());
    		}
    		else {
    			handlePopup.update(location[0] + x - rc.left - offset - size/2, location[1] + margin, 
        				handlePopup.getWidth(), handlePopup.getHeight());
    		}
    	}
    }
    
    /**
     * Returns true whenever the native ruler exists, so this view keeps getting the rest of each
     * gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
    	if (nativeRuler == null)
    		return false;
    	
    	final int action = ev.getActionMasked();
        final int index = getPointerIndex(ev);

        float x = ev.getX(index);
        float y = ev.getY(index);

        boolean needUpdate = true;
        
    	switch (action) {
        case MotionEvent.ACTION_POINTER_DOWN:
        case MotionEvent.ACTION_DOWN:
        {
        	int index2 = getPointerIndex(ev);
            float xx = ev.getX(index2);
            float yy = ev.getY(index2);
            int tags = 0;
            
            // On a horizontal ruler a press whose x is not past the ruler's height finds no tags,
            // leaving the mask at 0.
            if (vertical) {
            	tags = nativeRuler.getTagsInBound(
            			0, (int)(yy) - touchRange, getWidth(), (int)(yy) + touchRange);
            } else {
            	if ((int)(xx) > getHeight()) {
                	tags = nativeRuler.getTagsInBound(
                			(int)(xx) - touchRange, 0, (int)(xx) + touchRange, getHeight());
            	}
            }
            
            // Counts the known flags in the mask. For example, 0x28 (first-left indent plus left
            // indent) gives 2 and opens the list.
            int nTagNum = 0;
            for (Integer type: tagNames.keySet()) {
            	if ((type & tags) == 0)
            		continue;
            	nTagNum++;
            }
            
            boolean ret = false;
            // With one tag the drag starts only if the native ruler reports a real point; -1 in
            // either coordinate means the drag does not start.
            if (nTagNum == 1) {
            	int[] points = null;
            	if (vertical) {
            		points = nativeRuler.getTagPointInBound(
                			0, (int)(yy) - touchRange, getWidth(), (int)(yy) + touchRange, tags);
            	} else {
            		if ((int)(xx) > getHeight()) {
            			points = nativeRuler.getTagPointInBound(
                    			(int)(xx) - touchRange, 0, (int)(xx) + touchRange, getHeight(), tags);
            		}
            	}
            	if (points != null && points[0] != -1 && points[1] != -1) {
            		ret = true;
            		dragX = points[0];
            		dragY = points[1];
            	}
            } else if (nTagNum > 1) {
            	// A focusable 500 × 500 px list, centred in this view's window, where the user
            	// picks one of the overlapping tags.
            	final PopupWindow menuWindow = new PopupWindow(this, 500, 500, true);
            	final ListView listView = new ListView(context);
            	final ArrayList<String> namelist = new ArrayList<String>();
            	collectTagNames(tags, namelist);
            	listView.setBackgroundColor(0xFFFF0000);
            	listView.setAdapter(new ArrayAdapter<String>(context, 
            			android.R.layout.simple_list_item_1, namelist));
            	listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            		@Override
            		public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            			menuWindow.dismiss();
            			// ArrayAdapter item ids equal their positions, so the id indexes namelist
            			// directly.
            			String title = namelist.get((int)id);
            			int type = 0;
            			for (Integer tag: tagNames.keySet()) {
    	            		// reference comparison
            				if (title == tagNames.get(tag)) {
        	            		type = tag;
    	            			break;
            				}
    	            	}
            			
            			if (type != 0) {
            				int[] points = null;
    	            		// Searches again around the original press, this time for the chosen
    	            		// flag only. The drag then runs through the handle popup's
    	            		// interceptor, not through the dragging field.
    	            		points = findTagPoint(xx, yy, type);
                        	if (points != null && points[0] != -1 && points[1] != -1) {
                        		showHandlePopup(points[0], points[1]);
                        	}
            			}
            		}
            	});
            	menuWindow.setBackgroundDrawable(new BitmapDrawable());
            	menuWindow.setOutsideTouchable(true);
            	// A press outside the list closes the menu and consumes the event.
            	menuWindow.setTouchInterceptor(new View.OnTouchListener() {
            		@Override
            		public boolean onTouch(View v, MotionEvent event) {
            			int index = getPointerIndex(event);
            	        float xx = event.getX(index);
            	        float yy = event.getY(index);
            			if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            				Rect rc = new Rect(v.getLeft(), v.getTop(), 
            						v.getLeft() + v.getWidth(), v.getTop() + v.getHeight());
            				boolean bIsIn = rc.contains((int)xx, (int)yy);
            				if (!bIsIn) {
            					menuWindow.dismiss();
            					return true;
            				}
            			}
            			return false;
            		}
            	});
            	menuWindow.setContentView(listView);
            	menuWindow.showAtLocation((View)this, Gravity.CENTER, 0, 0);
            }
            
        	// Only the single-tag case sets dragging, and the gesture detector is skipped while a
        	// drag is active.
        	dragging = ret;
        	if (dragging) {
	        	touchDown(x, y);
        	}
        	needUpdate = !dragging;
        	break;
        }
        
        case MotionEvent.ACTION_MOVE:
        	if (dragging) {
        		touchMove(x, y);
        		needUpdate = false;
        	}
        	break;
        	
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_POINTER_UP:
        case MotionEvent.ACTION_CANCEL:
        {
        	if (dragging) {
        		touchUp(x, y);
        		needUpdate = false;
        	}
        	// Reset on every up or cancel, even when no drag was active.
        	dragging = false;
        	break;
        }
        	
        // Listed actions are ignored, and the event still goes to the gesture detector below.
        case MotionEvent.ACTION_OUTSIDE:
        case MotionEvent.ACTION_SCROLL:
        case MotionEvent.ACTION_HOVER_EXIT:
        case MotionEvent.ACTION_HOVER_ENTER:
        case MotionEvent.ACTION_HOVER_MOVE:
        	break;
        }
        
        if (needUpdate)
        	this.gestureDetector.onTouchEvent(ev);

        return true;
    }
}
