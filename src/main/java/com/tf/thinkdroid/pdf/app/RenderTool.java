package com.tf.thinkdroid.pdf.app;

import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

import com.cylevex.pdf.lib.pdf.PageRenderer;
import com.cylevex.pdf.lib.render.Dimensions;

/**
 * Base tool with no-op defaults: it consumes no touches, blocks nothing, allows scrolling and is
 * always enabled. Subclasses override only what they need.
 */
public class RenderTool {
  protected RenderView view;
  protected int state;
  protected int touchSlop;
  
  /** Returns TRUE if multiple pointers are down. */
  protected static boolean isMultiTouch(MotionEvent ev) {
    return ev.getPointerCount() > 1;
  }
  
  /** Gets the mode of this tool. */
  public int getMode() {
    return 0;
  }
  
  protected void onConfigurationChanged(Configuration newConfig) {
    
  }
  
  RenderTool(RenderView view) {
    this.view = view;
    state = 0;
    // touchSlop is in the same units as the touch coordinates passed to isMoved.
    touchSlop = 5;
  }
  
  public void onDraw(Canvas canvas) {
    
  }
  
  /** Resets the state to flag 4 and optionally redraws the view. */
  public void invalidateState(boolean invalidate) {
    // This replaces the whole state, so flag 1 is cleared too: afterwards isInvalidated() is true and
    // isTouchStarted() is false.
    state = 4;
    if (invalidate) {
      view.postInvalidate();
    }
  }
  
  /** Returns TRUE if the two points are farther apart than the touch slop. */
  protected final boolean isMoved(float sx, float sy, float ex, float ey) {
    // The slop is exclusive. (0,0) to (5,5) is not a move, while (0,0) to (6,0) is.
    return Math.abs(ex - sx) > touchSlop || Math.abs(ey - sy) > touchSlop;
  }
  
  public boolean onTouchEvent(MotionEvent event) {
    return false;
  }
  
  /** Gets the tool priority. */
  public int getPriority() {
    return 0;
  }
  
  public void onPostDraw(Canvas canvas) {
    
  }
  
  /** Returns TRUE if this tool is enabled. */
  public boolean isEnabled() {
    return true;
  }
  
  /**
   * Returns TRUE if this tool should stop the propagation of the current event so that it is only
   * seen by this tool.
   */
  public boolean isBlocking() {
    return false;
  }
  
  /** Returns TRUE if this tool allows a scroll that has been passed to it. */
  public boolean allowsScroll() {
    return true;
  }
  
  /** Returns TRUE if an annotation is being edited by this tool; the base tool edits none. */
  public boolean isAnnotActive() {
    return false;
  }
  
  /** Informs the tool that it has been removed. */
  public void onDetach() {
    
  }
  
  /**
   * Test if flag 1 is present: a drawing tool sets it when a touch goes down.
   */
  public final boolean isTouchStarted() {
    return (state & 1) != 0;
  }
  
  /** Test if flag 4 is present: invalidateState sets it, and the view then closes the tool. */
  public final boolean isInvalidated() {
    return (state & 4) != 0;
  }
  
  /** Returns TRUE if the tool is waiting for input; the base tool always is. */
  public boolean isIdle() {
    return true;
  }

  /** Returns TRUE if the tool is in its default mode, as the base tool is. */
  public boolean isDefault() {
    return getMode() == 0;
  }

  /** Returns TRUE if a long press may start a selection while this tool is set. */
  public boolean allowsLongPress() {
    return true;
  }

  /** Returns TRUE if the popup bar stays open while this tool is set. */
  public boolean keepsPopupBar() {
    return false;
  }

  /** Returns TRUE if the tool's action was cancelled. */
  public boolean isCancelled() {
    return false;
  }

  /** The number of fingers the tool is tracking. */
  public int getPointerCount() {
    return 0;
  }

  /** The height of the tool's bar at the bottom of the view. */
  public int getBarHeight() {
    return 0;
  }

  /** Redraws the tool after its annotation changed. */
  public void refresh() {
    view.postInvalidate();
  }

  /** Converts the renderer's view position to a page coordinate. */
  protected final Point getPageCoordinates() {
    PageRenderer pdf = view.getRenderState().document;
    DocumentState state = view.getRenderState();
    Dimensions size = pdf.getPageSizeAt(state.currentPage, state.renderer.baseDpiX, state.renderer.baseDpiY);
    // Both mapped dimensions are reduced by one, so a 100x50 result gives (99, 49).
    return new Point(size.width - 1, size.height - 1);
  }
}
