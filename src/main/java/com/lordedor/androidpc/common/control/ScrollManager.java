/*
 * Keeps a static registry of vertical and horizontal scroll panels and coordinates them. A touch
 * on one panel tells every other registered panel's native widget whether its ancestors may
 * intercept, and isChildScrollRect decides whether a touch lies on a nested panel of the same
 * orientation. The setScrollPosition methods scroll the nearest ancestor panel so that a control's
 * rectangle comes into view. LinkUpScrolling hands a drag from an inner vertical panel to its
 * outer one once the inner panel reaches an edge. The static list is created lazily by
 * initialize() on first use and dropped by destroy(); the next call then creates it again.
 */
package com.lordedor.androidpc.common.control;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lordedor.androidpc.common.control.data.Point;
import com.lordedor.androidpc.common.control.panel.HorizScrollPanel;
import com.lordedor.androidpc.common.control.panel.ListGroup;
import com.lordedor.androidpc.common.control.panel.Panel;
import com.lordedor.androidpc.common.control.panel.ScrollPanel;
import com.lordedor.androidpc.common.control.panel.VertScrollPanel;
import com.lordedor.androidpc.common.control.util.DebugLog;

import java.util.ArrayList;

public class ScrollManager {
    
    /**
     * Lazily created by getInstance(). The static methods use it only to reach the inner-class
     * factories and the parent lookups.
     */
    private static ScrollManager instance = null;
    
    enum ScrollDirection {
        None,
        Left,
        Up,
        Right,
        Down,
    }

    /**
     * Registry filled by add(). It holds only VertScrollPanel or HorizScrollPanel wrappers,
     * because items whose initialize fails are not stored.
     */
    private static ArrayList<ScrollMangerItem> itemList;
    private static boolean initializeFlag = false;

    /**
     * Last value passed to EnableDisallowScroll. IsEnableDisallowScroll reports it, and destroy
     * resets it to false.
     */
    private static boolean diallowScroll = false;
    
    private ScrollManager() {
    }
    
    /**
     * Releases each item's panel references, then drops the list and resets both flags, so a later
     * static call starts from an empty registry.
     */
    public void destroy() {
        DebugLog.d("Control", "ScrollManager::destroy call !!!");
        if (itemList != null) {
            for (ScrollMangerItem item : itemList) {
                item.destroy();
            }
        }
        
        itemList.clear();
        itemList = null;
        
        initializeFlag = false;
        ScrollManager.diallowScroll = false;        
    }
    
    /**
     * Tears down the singleton if it exists; the next getInstance() builds a fresh one.
     */
    public static void destroyScrollManager() {
        DebugLog.d("Control", "ScrollManager::destroyScrollManager call !!!");
        if (ScrollManager.instance != null) {
            ScrollManager.instance.destroy();
            ScrollManager.instance = null;
        }
    }
    
    /**
     * Wraps one registered panel with its orientation and a cached outer panel of the same
     * orientation. isChildScrollRect fills in that outer panel once it has found it by walking the
     * parent chain.
     */
    class ScrollMangerItem {
        private boolean vertical = true;
        private ScrollPanel scrollView = null;
        private ScrollPanel parentScrollView = null;
        
        private ScrollMangerItem() {
        }
        
        /**
         * Orientation comes from the panel's type. Any other ScrollPanel subclass returns false,
         * so add() discards the item.
         */
        public boolean initialize (ScrollPanel sc) {
            scrollView = sc;
            if (sc instanceof VertScrollPanel) {
                vertical = true;
            }
            else if (sc instanceof HorizScrollPanel) {
                vertical = false;
            }
            else return false;
            
            return true;
        }
        
        public ScrollPanel getView() {
            return scrollView;
        }
        
        public boolean isVertical() {
            return vertical;
        }
        
        public ScrollPanel getParentScrollView() {
            return parentScrollView;
        }
        
        public void setParentScrollView(ScrollPanel value) {
            parentScrollView = value;
        }
        
        public void destroy() {
            scrollView = null;
            parentScrollView = null;
        }
    }
    
    /**
     * Ensures the list exists before adding. The same panel can be added more than once, since no
     * duplicate check is made.
     */
    public static boolean add (ScrollPanel sc) {
        initialize();
        ScrollMangerItem item = getInstance().createItem();
        if (item.initialize(sc)) {
            itemList.add(item);
        }
        
        return false;
    }
    
    /**
     * Removes only the first item that wraps sc, compared by reference. The scan also stops early
     * at a null entry.
     */
    public static void remove (ScrollPanel sc) {
        initialize();
        
        int length = itemList.size();
        ScrollMangerItem item;
        for (int i=0; i<length; i++) {
            item = itemList.get(i);
            if (item == null) return;
            if (item.getView() == sc) {
                itemList.remove(item);
                return;
            }
        }
    }
    
    public static boolean IsEnableDisallowScroll() {
        return ScrollManager.diallowScroll;
    }
    
    /**
     * Calls initialize() first, so itemList exists before it is walked.
     */
    public static void EnableDisallowScroll(boolean diallow) { 
        initialize();
        int length = itemList.size();
        for (int i=0; i<length; i++) {
            ScrollMangerItem item = itemList.get(i);
            // requestDisallowInterceptTouchEvent is passed to every registered panel's native
            // widget, so while the flag is true their ancestors do not intercept touches.
            item.getView().getNativeWidget().requestDisallowInterceptTouchEvent(diallow);
        }
        
        ScrollManager.diallowScroll = diallow;
    }
    
    
    public static void setScrollPositionSmoothMove(final IControl control, final Rect objRect, final boolean isVertBar) {
        setScrollPosition(control, objRect, isVertBar, true);
    }
    
    public static void setScrollPosition(final IControl control, final Rect objRect, final boolean isVertBar) {
        setScrollPosition(control, objRect, isVertBar, false);
    }
    
    /**
     * Scrolls the nearest ancestor panel of the requested orientation by the least amount that
     * shows objRect; with isSmoothMove the move is animated by smoothScrollTo. objRect is taken in
     * the coordinate space of control's parent. Adding each recorded ancestor's top (or left)
     * moves it into the scroll panel's content coordinates.
     */
    private static void setScrollPosition(final IControl control, final Rect objRect, final boolean isVertBar, final boolean isSmoothMove) {
        if(objRect == null) {
            return;
        }
        
    	// The parent lookup fills this with the ancestors between control and the found panel,
    	// excluding ListGroup instances.
    	ArrayList<IControl> arrParent = new ArrayList<IControl>();
		final ScrollPanel scroll = (isVertBar ? getInstance().getParentVerticalScroll(control, arrParent) : getInstance().getParentHorizontalScroll(control, arrParent));

		if (scroll == null)
			return;
		
		// Sum of the tops (or lefts) of the recorded ancestors.
		int offset = 0;
		int length = arrParent.size();
		for (int i = 0; i < length; i++) {
			View tmpCtrl = ControlUtil.toView(arrParent.get(i));
			if (tmpCtrl != null) {
				offset += (isVertBar?tmpCtrl.getTop():tmpCtrl.getLeft());
			}
		}


		if (isVertBar) {
			VertScrollPanel tmp = null;
			if (scroll instanceof VertScrollPanel) {
				tmp = (VertScrollPanel) scroll;
			}
			
			// This is the scroll offset that puts the rectangle's bottom at the panel's bottom
			// edge. If the current offset is smaller, the bottom is hidden below the view, so the
			// panel scrolls to exactly this offset. Example: height 400, offset 100, rect 600..650
			// and scrollY 0 give rangeBottom 350, and the panel scrolls to 350.
			int rangeBottom = objRect.bottom + offset - scroll.getHeight();
			if(scroll.getScrollY() < rangeBottom) {
	            // Each programmatic move is bracketed by setCustomScroll(true) and
	            // setCustomScroll(false) on the typed panel.
	            if (tmp != null)
	                tmp.setCustomScroll(true);
    			if (isSmoothMove == false) {
                    scroll.setScrollY(rangeBottom);
    			}
                else{
                	scroll.smoothScrollTo(scroll.getScrollX(), rangeBottom);
                }
	            if (tmp != null)
	                tmp.setCustomScroll(false);
			}
			else {
			    // Here offsetHeight reduces to rect top + offset - scrollY. It is negative when
			    // the top is above the view, and moveY then puts the top on the upper edge.
			    // Example: height 400, offset 100, rect 200..250, scrollY 800 give rangeBottom
			    // -50, rangeTop -100, offsetHeight -500 and moveY 300. A rectangle that is already
			    // fully visible leaves the scroll untouched.
			    int rangeTop = rangeBottom - objRect.height();
				int offsetHeight = rangeTop - (scroll.getScrollY() - scroll.getHeight());
				if(offsetHeight < 0) {
				    int moveY = scroll.getScrollY() + offsetHeight;
                    if (tmp != null)
                        tmp.setCustomScroll(true);
						if (isSmoothMove == false) {
							scroll.setScrollY(moveY);
						}
						else{
							scroll.smoothScrollTo(scroll.getScrollX(), moveY);
						}
                    if (tmp != null)
                        tmp.setCustomScroll(false);
				}
			}
		} else {
			HorizScrollPanel tmp = null;
			if (scroll instanceof HorizScrollPanel) {
				tmp = (HorizScrollPanel) scroll;
			}
			
			// Horizontal mirror of the vertical branch, using right, left, width and scrollX.
			int rangeRight = objRect.right + offset - scroll.getWidth();
			if(scroll.getScrollX() < rangeRight) {
	            if (tmp != null)
	                tmp.setCustomScroll(true);
    			if (isSmoothMove == false) {
                    scroll.setScrollX(rangeRight);
    			}
                else{
                	scroll.smoothScrollTo(rangeRight, scroll.getScrollY());
                }
	            if (tmp != null)
	                tmp.setCustomScroll(false);
			}
			else {
			    int rangeLeft = rangeRight - objRect.width();

				int offsetWidth = rangeLeft - (scroll.getScrollX() - scroll.getWidth());
				if(offsetWidth < 0) {
				    int moveX = scroll.getScrollX() + offsetWidth;
                    if (tmp != null)
                        tmp.setCustomScroll(true);
						if (isSmoothMove == false) {
							scroll.setScrollX(moveX);
						}
						else{
							scroll.smoothScrollTo(moveX, scroll.getScrollY());
						}
                    if (tmp != null)
                        tmp.setCustomScroll(false);
				}
			}
		}
		
		// Reached on every path that found a scroll panel, whether or not it moved.
		scroll.invalidateView();
    }
    
    /**
     * Unlike setScrollPosition, this aligns one chosen edge and always jumps without animation.
     * With bTop, the rectangle's top (or left) goes to the view's top (or left). Otherwise its
     * bottom (or right) goes to the view's bottom (or right).
     */
    public static void setScrollPositionByDirection(IControl control, final Rect objRect, final boolean isVertBar, final boolean bTop) {
        if(objRect == null) {
            return;
        }
        
        ArrayList<IControl> arrParent = new ArrayList<IControl>();
        final ScrollPanel scroll = (isVertBar ? getInstance().getParentVerticalScroll(control, arrParent) : getInstance().getParentHorizontalScroll(control, arrParent));
        
        if(scroll == null) return;
        int offset = 0;
        int length = arrParent.size();
        for (int i=0; i<length ; i++) {
            // The lookup records only ancestors whose view is non-null, so toView is not checked
            // here.
            offset += (isVertBar ? ControlUtil.toView(arrParent.get(i)).getTop() : ControlUtil.toView(arrParent.get(i)).getLeft());
        }
        if (isVertBar) {
            VertScrollPanel tmp = null;
            if (scroll instanceof VertScrollPanel) {
                tmp = (VertScrollPanel) scroll;
            }
            if (bTop == true) {
                int temp = objRect.top + offset;
                // Moves when the top lies above the view or more than one view height below
                // scrollY. Example: height 400, scrollY 100, top 600 give 600 - 100 = 500 > 400,
                // so scrollY becomes 600.
                if(temp < scroll.getScrollY() || scroll.getHeight() < (temp - scroll.getScrollY())) {
                    if (tmp != null)
                        tmp.setCustomScroll(true);
                    scroll.setScrollY(temp);
                    if (tmp != null)
                        tmp.setCustomScroll(false);
                }
            } else {
                int temp = objRect.bottom + offset;
                // Let target be temp - height. The panel moves when scrollY is below target
                // (bottom hidden below) or more than a height above it, which reduces to scrollY >
                // temp (bottom hidden above). It then sets scrollY to target.
                if (scroll.getScrollY() < temp - scroll.getHeight() || scroll.getHeight() < (scroll.getScrollY() - (temp - scroll.getHeight()))) {
                    if (tmp != null)
                        tmp.setCustomScroll(true);
                    scroll.setScrollY(temp - scroll.getHeight());
                    if (tmp != null)
                        tmp.setCustomScroll(false);
                }
            }
        } else {
            HorizScrollPanel tmp = null;
            if (scroll instanceof HorizScrollPanel) {
                tmp = (HorizScrollPanel) scroll;
            }
            if (bTop == true) {
                // Horizontal mirror of the two vertical cases, using left, right, scrollX and
                // width.
                int temp = objRect.left + offset;
                if(temp < scroll.getScrollX() || scroll.getWidth() < (temp - scroll.getScrollX())) {
                    if (tmp != null)
                        tmp.setCustomScroll(true);
                    scroll.setScrollX(temp);
                    if (tmp != null)
                        tmp.setCustomScroll(false);
                }
            } else {
                int temp = objRect.right + offset;
                if (scroll.getScrollX() < temp - scroll.getWidth() || scroll.getWidth() < (scroll.getScrollX() - (temp - scroll.getWidth()))) {
                    if (tmp != null)
                        tmp.setCustomScroll(true);
                    scroll.setScrollX(temp - scroll.getWidth());
                    if (tmp != null)
                        tmp.setCustomScroll(false);
                }
            }
        }
        
        scroll.invalidateView();
    }
    
    /**
     * While a touch on sc continues, every other registered panel asks its ancestors not to
     * intercept, and ACTION_UP releases them. sc itself is skipped. Panels that are neither
     * vertical nor horizontal return before any change.
     */
    public static void onTouchEvent(ScrollPanel sc, MotionEvent event) {
        initialize();
        
        int length = itemList.size();
        boolean dallowIntercept = true;
        
        if(!(sc instanceof VertScrollPanel || sc instanceof HorizScrollPanel)) {
            return;
        }
        
        if (event.getAction() == MotionEvent.ACTION_UP) {
            dallowIntercept = false;
        }
        
        for (int i=0; i<length; i++) {
            ScrollMangerItem item = itemList.get(i);

            if (item.getView() == sc) continue;
            item.getView().getNativeWidget().requestDisallowInterceptTouchEvent(dallowIntercept);
        }
    }
    
    
    /*
     * destScrollView(param)의 portion 이 vertical 인지, horizontal 인지 구분 해야한다.
     */
    public static boolean isChildScrollRect(ScrollPanel destScrollView, MotionEvent touchEvent) {
        initialize();
        
        // portion is true for vertical. Only registered panels of the same orientation are tested.
        boolean portion = true;
        if(destScrollView instanceof VertScrollPanel) {
            portion = true;
        } else if(destScrollView instanceof HorizScrollPanel) {
            portion = false;
        } else return false;
        
        
        Rect destScrollRect = new Rect();
        int loc[] = new int[2]; 
        
        // Gets the destination panel's screen position. A missing native widget or any exception
        // yields false.
        try {
            ViewGroup tmpView =  destScrollView.getNativeWidget();
            if (tmpView == null)
            {
            	DebugLog.d("Control","ScrollPanel 의 NativeWidget 이 null.");
            	return false;
            }
            else
            {
            	tmpView.getLocationOnScreen(loc);
            }
        } catch(Exception e) {
        	DebugLog.d("Control","ScrollPanel 의 NativeWidget 을 얻다 Exception 발생.");
            return false;
        }
        
        destScrollRect.left = loc[0];
        destScrollRect.top  = loc[1];
        destScrollRect.right  = destScrollRect.left + destScrollView.getWidth();
        destScrollRect.bottom = destScrollRect.top + destScrollView.getHeight();

        // Raw coordinates are screen-based, which matches getLocationOnScreen.
        int xCoord = (int)(touchEvent.getRawX());
        int yCoord = (int)(touchEvent.getRawY());
        
        int length = itemList.size();
        ArrayList<ScrollMangerItem> hitList = new ArrayList<ScrollMangerItem>();
        ScrollMangerItem item;
        // First pass: collects the other panels of the same orientation whose getControlVisible()
        // is 0, whose scrolling is enabled and whose screen rectangle contains the touch. It
        // returns at once if one of them already has destScrollView cached as its parent.
        for (int i=0; i<length; i++) {
            item = itemList.get(i);
            if (item == null) continue;
            if (item.isVertical() != portion ) continue;
            if (item.getView() == destScrollView) continue;
            ScrollPanel panel = item.getView();
            
            if (panel == null) continue;
            if (panel.getControlVisible() != 0) continue;
            if (!panel.isEnableScroll()) continue;
            
            Rect chScrollRect = new Rect();
            
            loc = new int[2];
            
            panel.getNativeWidget().getLocationOnScreen(loc);
            chScrollRect.left = loc[0];
            chScrollRect.top = loc[1];
            chScrollRect.right = chScrollRect.left + panel.getWidth();
            chScrollRect.bottom = chScrollRect.top + panel.getHeight();
            
            if (chScrollRect.contains(xCoord, yCoord)) {
                if (item.getParentScrollView() == destScrollView) {
                    return true;
                } else { 
                    hitList.add(item);
                    continue;
                }
            }
        }
        
        // Second pass: for each hit, looks up the nearest ancestor panel of the same orientation.
        // If that panel is destScrollView, it is cached on the item so the next call takes the
        // fast path above.
        length = hitList.size();
        for (int i=0; i<length; i++) {
            item = hitList.get(i);
            if (portion) {
                if (getInstance().getParentVerticalScroll(item.getView(), null) == destScrollView) {
                    item.setParentScrollView(destScrollView);
                    return true;
                }
            } else {
                if (getInstance().getParentHorizontalScroll(item.getView(), null) == destScrollView) {
                    item.setParentScrollView(destScrollView);
                    return true;
                }
            }
        }

        return false;
    }
    
    /**
     * Each call returns a new LinkUpScrolling with its own drag state.
     */
    public static LinkUpScrolling makeLinkUpScrolling() {
        return getInstance().instanceMakeLinkUpScrolling();
    }
    
    /**
     * Public wrapper that returns null for a null control and narrows the result to
     * VertScrollPanel. arrParent receives the same ancestor chain as in setScrollPosition.
     */
    public static VertScrollPanel traceParentVerticalScroll(IControl control, ArrayList<IControl> arrParent) {
        if(control == null) {
            return null;
        }
        
        ScrollPanel tmp = getInstance().getParentVerticalScroll(control, arrParent);
        if(tmp instanceof VertScrollPanel) {
            return (VertScrollPanel)tmp;
        }
        
        return null;
    }
    
    /**
     * Creates the registry once. After destroy() clears the flag, the next caller makes a new
     * list.
     */
    private static void initialize() {
        if (initializeFlag == false) {
            itemList = new ArrayList<ScrollMangerItem>();
            initializeFlag = true;
        }
    }
    
    private static ScrollManager getInstance() {
        if (instance == null) {
            instance = new ScrollManager();
            initialize();
        }
        return instance;
    }
    
    private ScrollMangerItem createItem() {
        return new ScrollMangerItem();
    }

    
    /**
     * 상위 보기 변수 VertScrollPanel 얻기
     * @return Scroll Panel 개체
     */
    
    private ScrollPanel getParentVerticalScroll(IControl control, ArrayList<IControl> arrParent) {
        // 보기 부모
        IView parent = control.getParentView(); 
        // Walks up from control's parent. Each step first records the current ancestor in
        // arrParent if it is a non-ListGroup IControl with a view, then moves up one level and
        // tests that ancestor. The direct parent is therefore recorded but never returned, and the
        // walk returns null once an ancestor is not an IControl.
        do
        {
            if(arrParent != null && parent instanceof IControl &&
                    !(parent instanceof ListGroup) && parent != control &&
                    ControlUtil.toView(parent) != null){
                arrParent.add((IControl)parent);
            }
            
            // 부모 보기가 VertScrollPanel이면 parent 반환.
            parent = parent.getParentView();
            if(parent instanceof VertScrollPanel)
            {
                return (ScrollPanel)parent;
            }
            // 부모 보기가 null이 아니면 반복
            else if(parent instanceof IControl)
            {
                if(parent == null)
                    break;
                continue;
            }
            else
                break;
        } while( true );
        
        return null;
    }
    
    /**
     * 상위 보기 변수 HorizScrollPanel 얻기
     * @return Scroll Panel 개체
     */

    private ScrollPanel getParentHorizontalScroll(IControl control, ArrayList<IControl> arrParent) {
        // 보기 부모
        IView parent = control.getParentView(); 
        // Same walk as the vertical lookup, except that it continues through any non-null ancestor
        // and ends only at null, not at the first non-IControl.
        do
        {
            if(arrParent != null && parent instanceof IControl &&
                    !(parent instanceof ListGroup) && parent != control &&
                    ControlUtil.toView(parent) != null){
                arrParent.add((IControl)parent);
            }

            // 부모 보기가 HorizScrollPanel이면 parent 반환.
            parent = parent.getParentView();
            if(parent instanceof HorizScrollPanel)
            {
                return (ScrollPanel)parent;
            }
            // 부모 보기가 null이 아니면 반복
            else if(parent == null)
            {
                break;
            }
        } while( true );
        
        return null;
    }
    
    private LinkUpScrolling instanceMakeLinkUpScrolling() {
        return new LinkUpScrolling();
    }
    
    /**
     * Tracks one drag on an inner VertScrollPanel. Once onScrollChanged finds the inner panel
     * pinned at an end in the drag direction, onTouchEvent moves the nearest outer vertical panel
     * instead.
     */
    public class LinkUpScrolling {
        
        private boolean activeLinkUp;
        private ScrollPanel parent;
        /**
         * Outer panel's scroll position captured when linking starts; the outer panel is moved
         * relative to it.
         */
        private Point currentParentScrollValue;
        private ScrollDirection scrollDirection;
        /**
         * (-1, -1) means no touch has been recorded since the last reset.
         */
        private Point beginTouchPoint;
        private Point beginTouchScrollValue;
        private Point distanceTouch;
        
        public LinkUpScrolling() {
            activeLinkUp = false;
            parent = null;
            currentParentScrollValue = new Point();
            scrollDirection = ScrollDirection.None;
            beginTouchPoint = new Point();
            beginTouchScrollValue = new Point();
            distanceTouch = new Point();
            // Calls the inner reset method below, which shadows the outer static initialize().
            initialize();
        }
        
        public void destroy() {
            parent = null;
            beginTouchPoint = null;
            beginTouchScrollValue = null;
            distanceTouch = null;
            currentParentScrollValue = null;
        }
        
        public boolean onScrollChanged(VertScrollPanel sc, int l, int t, int oldl, int oldt) {
            // Acts only when the vertical offset did not change, that is, when a scroll event
            // arrives while the inner panel stays put.
            if (t != oldt || sc == null) return false;
            
            Panel pn = sc.getMainPanel();
            // True when the inner panel is at its bottom (scrollY + height equals its main panel's
            // height) while dragging down, or at its top while dragging up.
            if (((sc.getScrollY() + sc.getHeight() == pn.getHeight() 
                    && scrollDirection == ScrollDirection.Down) 
                    || (sc.getScrollY() == 0 
                    && scrollDirection == ScrollDirection.Up)) ) {
                
                if (parent == null) {
                    ScrollPanel panel = getInstance().getParentVerticalScroll(sc, null);
                    if (panel instanceof VertScrollPanel) {
                        parent = panel;
                    }
                }
                if (parent == null) return false;
                
                // The outer position is captured only once per activation, so later events do not
                // move the baseline.
                if (activeLinkUp == false) {
                    currentParentScrollValue.setY(parent.getScrollY());
                    currentParentScrollValue.setX(parent.getScrollX());
                    activeLinkUp = true;
                }
                
                return true;
            }
            
            return false;
        }
        
        public boolean onTouchEvent(VertScrollPanel panel, MotionEvent touchEvent) {
            
            switch (touchEvent.getAction()) {
            
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    // The first DOWN or MOVE after a reset records the start point, the inner
                    // panel's scroll offset and the outer panel.
                    if (beginTouchPoint.getX() == -1 && beginTouchPoint.getY() == -1) {
                        
                        beginTouchPoint.setX((int)touchEvent.getRawX());
                        beginTouchPoint.setY((int)touchEvent.getRawY());
                        
                        beginTouchScrollValue.setY(panel.getScrollY());
                        beginTouchScrollValue.setX(panel.getScrollX());
                        
                        if (parent == null) {
                            ScrollPanel pnView = getInstance().getParentVerticalScroll(panel, null);
                            if (pnView instanceof VertScrollPanel)
                                parent = (VertScrollPanel) pnView;
                        }
                    }
                    
                    // Distance is start minus current, so a finger moving up gives a positive Y
                    // and direction Down.
                    distanceTouch.setX(beginTouchPoint.getX() - (int)touchEvent.getRawX());
                    distanceTouch.setY(beginTouchPoint.getY() - (int)touchEvent.getRawY());
                    
                    if (touchEvent.getAction() == MotionEvent.ACTION_MOVE) {
                        if (beginTouchPoint.getY() == (int)touchEvent.getRawY()) {
                            scrollDirection = ScrollDirection.None;
                        } else if(beginTouchPoint.getY() > (int)touchEvent.getRawY()) {
                            scrollDirection = ScrollDirection.Down;
                        } else {
                            scrollDirection = ScrollDirection.Up;
                        }
                    }
                    
                    break;
                case MotionEvent.ACTION_UP:
                    // Lifting the finger resets the link and drag state, so the next touch starts
                    // fresh.
                    initialize();
                    break;
                default:
                    break;
            }
            
            // Nothing is forwarded until onScrollChanged has activated linking.
            if (activeLinkUp == false) return false;
            Panel pn = panel.getMainPanel();
            
            if (panel.getScrollY() + panel.getHeight() == pn.getHeight() 
                    && scrollDirection == ScrollDirection.Down) {
                if (parent != null) {
                    int tempScrollValue;
                    // Example: outer baseline 100, finger moved up 500 and inner scrollY 300 give
                    // 300. The outer panel follows while the value stays above the baseline;
                    // otherwise it returns to the baseline and linking ends.
                    tempScrollValue = currentParentScrollValue.getY() + distanceTouch.getY() - panel.getScrollY() ;
                    
                    if (currentParentScrollValue.getY() < tempScrollValue) {
                        parent.setScrollY(tempScrollValue);
                        return true;
                    } else {
                        parent.setScrollY(currentParentScrollValue.getY());
                        activeLinkUp = false;
                    }
                }
                
            } else if (panel.getScrollY() == 0 
                    && scrollDirection == ScrollDirection.Up) {
                if (parent != null) {
                    int abs = Math.abs(distanceTouch.getY());
                    // Once the finger has travelled further than the inner panel's starting
                    // offset, the excess lifts the outer panel. Example: inner start 200, travel
                    // 350 and baseline 500 give 500 - 150 = 350.
                    int tempScrollValue = currentParentScrollValue.getY() - Math.abs(beginTouchScrollValue.getY() - abs) ;
                    
                    if (beginTouchScrollValue.getY() < abs) {
                        parent.setScrollY(tempScrollValue);
                        return true;
                    } else {
                        parent.setScrollY(currentParentScrollValue.getY());
                        activeLinkUp = false;
                    }
                }
            }
            
            return false;
        }
        
        /**
         * Clears the outer panel, the link flag, the baseline and the start-point sentinel.
         * Direction, distance and start scroll offset keep their last values.
         */
        private void initialize() {
            parent = null;
            activeLinkUp = false;
            currentParentScrollValue.setY(0);
            currentParentScrollValue.setX(0);
            beginTouchPoint.setX(-1);
            beginTouchPoint.setY(-1);
        }
    }
}
