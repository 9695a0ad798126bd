/*
 * Draws a fast-scroll thumb and track over a PDF page view in the continuous layout, and lets the
 * user drag that thumb to scroll the document. computeScroll reads the vertical range and offset
 * from RenderView and turns them into the thumb's position. It then shows the thumb and posts a
 * FadeTask 300 ms later. draw shrinks and fades the thumb while that task runs, and hides it once
 * alpha reaches zero. handleTouch starts a drag on a press inside the thumb, maps each move to the
 * document scroll position, and jumps to the page under the finger on release. All of this state
 * lives in FastScroller fields shared by the three paths.
 */
package com.tf.thinkdroid.pdf.app;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import com.cylevex.pdf.lib.render.DevicePoint;

public class PdfScrollView extends View {
   private Context context;
   /**
    * Mirrors the View enabled state; draw, computeScroll and onTouchEvent all do nothing while it
    * is false.
    */
   private boolean enabled;
   public FastScroller fastScroller;
   private RenderView renderView;

   @Override
   public void draw(Canvas canvas) {
      super.draw(canvas);
      // Painting happens here after super.draw rather than in onDraw, so the thumb sits over
      // everything else. It is shown only in the continuous layout.
      if(enabled && this.fastScroller != null && ColorPreferences.getLayout(this.context).equalsIgnoreCase("cont")) {

         int orientation = this.getResources().getConfiguration().orientation;
         // 1 and 2 are Configuration.ORIENTATION_PORTRAIT and ORIENTATION_LANDSCAPE, so an
         // undefined orientation skips drawing.
         if(orientation == 1 || orientation == 2) {
            FastScroller fastScroller = this.fastScroller;
            if(fastScroller.visible) {
               int nThumbY = fastScroller.thumbY;
               int viewWidth = fastScroller.view.getWidth();
               int horizontalScrollBarOffset;
               if(fastScroller.isViewGroup) {
                  horizontalScrollBarOffset = fastScroller.scrollX;
               } else {
                  horizontalScrollBarOffset = 0;
               }

               // Stays -1 unless a fade is running, so the hide branch below fires only once a
               // running fade has reached zero.
               int nAlpha = -1;
               FastScroller.FadeTask fadeTask = fastScroller.fadeTask;
               if(!fastScroller.dragging && fadeTask.running) {
                  nAlpha = fadeTask.getAlpha();
                  // Doubling below 127 keeps the thumb fully opaque for the first half of the fade
                  // and then fades it twice as fast. For example, alpha 100 is drawn at 200.
                  if(nAlpha < 127) {
                     fastScroller.thumb.setAlpha(nAlpha * 2);
                  }

                  // the thumb shrinks towards its edge while fading out
                  int nLeftBounds;
                  int nRightBounds;
                  if(fastScroller.leftAligned) {
                     nLeftBounds = horizontalScrollBarOffset;
                     // Width scales with alpha, so a 40 px thumb at alpha 128 is 40*128/255 = 20
                     // px wide, anchored to the aligned edge.
                     nRightBounds = horizontalScrollBarOffset + fastScroller.thumbWidth * nAlpha / 255;
                  } else {
                     nLeftBounds = viewWidth + horizontalScrollBarOffset - fastScroller.thumbWidth * nAlpha / 255;
                     nRightBounds = viewWidth + horizontalScrollBarOffset;
                  }

                  fastScroller.thumb.setBounds(nLeftBounds, nThumbY, nRightBounds, fastScroller.thumbHeight + nThumbY);
               }

               Drawable drawable = fastScroller.track;
               if(drawable != null) {
                  Rect thumbBounds = fastScroller.thumb.getBounds();
                  int nThumbLeft = thumbBounds.left;
                  int heightDiv2 = ((thumbBounds.bottom - thumbBounds.top) / 2);
                  int nTrackWidth = drawable.getIntrinsicWidth();
                  // Centres the track horizontally under the thumb. It is inset vertically by half
                  // the thumb height, so the thumb's centre can reach both ends.
                  int trackStart = nThumbLeft + fastScroller.thumbWidth / 2 - nTrackWidth / 2;
                  if(fastScroller.isViewGroup) {
                     drawable.setBounds(trackStart, fastScroller.scrollOffset + heightDiv2, nTrackWidth + trackStart, fastScroller.scrollOffset + fastScroller.view.getHeight() - heightDiv2);
                  } else {
                     drawable.setBounds(trackStart, heightDiv2, nTrackWidth + trackStart, fastScroller.view.getHeight() - heightDiv2);
                  }

                  drawable.draw(canvas);
               }

               fastScroller.thumb.draw(canvas);
               // The fade has finished, so the thumb is hidden and the system scrollbar comes
               // back.
               if(nAlpha == 0) {
                  fadeTask.running = false;
                  fastScroller.visible = false;
                  fastScroller.view.setVerticalScrollBarEnabled(true);
                  fastScroller.view.invalidate();
               } else if(fastScroller.isViewGroup) {
                  fastScroller.view.invalidate(
                     viewWidth + horizontalScrollBarOffset - fastScroller.thumbWidth,
                     fastScroller.scrollOffset,
                     viewWidth + horizontalScrollBarOffset,
                     fastScroller.scrollOffset + fastScroller.view.getHeight());
               } else {
                  fastScroller.view.invalidate(viewWidth - fastScroller.thumbWidth, 0, viewWidth, fastScroller.view.getHeight()
                  );
               }
            }
         }
      }
   }

   /**
    * Left empty on purpose; the only drawing is the overlay in draw.
    */
   @Override
   protected void onDraw(Canvas canvas) {
   }

   /* [computeScroll] */
   @Override
   public void computeScroll() {
      // Recomputes the thumb geometry whenever RenderView reports a change in vertical offset,
      // vertical range or horizontal range. This needs a render state to exist.
      super.computeScroll();
      if(this.renderView != null && this.renderView.getRenderState() != null && this.enabled
         && this.fastScroller != null && ColorPreferences.getLayout(this.context).equalsIgnoreCase("cont")){
         int orientation = getResources().getConfiguration().orientation;
         if(orientation == 1 || orientation == 2) {
            FastScroller fastScroller = this.fastScroller;
            int viewHeight = this.getHeight();
            int scrollRange = this.renderView.computeVerticalScrollRange();
            int scrollX = this.renderView.computeHorizontalScrollRange();
            int scrollOffset = this.renderView.computeVerticalScrollOffset();

            //check for view height visibility
            if(viewHeight <= scrollRange) {
               //prevent the range from equalling the view height (zero divisor below)
               if ((scrollRange - viewHeight) == 0) {
                  scrollRange++;
               }

               // Work is done only on change, so repeated computeScroll calls do not keep
               // rescheduling the fade.
               if (fastScroller.scrollOffset != scrollOffset ||
                  fastScroller.scrollRange != scrollRange ||
                  fastScroller.scrollX != scrollX) {

                  fastScroller.viewHeight = viewHeight;
                  fastScroller.scrollRange = scrollRange;
                  fastScroller.scrollX = scrollX;
                  fastScroller.scrollOffset = scrollOffset;

                  // Scales the offset into the free travel of the thumb. For example, view 1000,
                  // thumb 100, range 5000 and offset 2000 give 900*2000/4000 = 450. The long cast
                  // keeps the product from overflowing int.
                  int thumbThirdY = (int) ((long) (viewHeight - fastScroller.thumbHeight) * scrollOffset / (scrollRange - viewHeight));
                  int nHorOffset = 0;
                  // Inside a ViewGroup the canvas scrolls with the content, so the thumb is placed
                  // in content coordinates.
                  if (fastScroller.isViewGroup) {
                     nHorOffset = fastScroller.scrollX;
                     fastScroller.thumbY = scrollOffset + thumbThirdY;
                  } else {
                     fastScroller.thumbY = thumbThirdY;
                  }
                  int nViewWidth = fastScroller.view.getWidth();
                  int nBottom = fastScroller.thumbY + fastScroller.thumbHeight;
                  int nRight;
                  int nLeft;
                  if (fastScroller.leftAligned) {
                     nLeft = 0 + nHorOffset;
                     nRight = fastScroller.thumbWidth + nLeft;
                  } else {
                     nLeft = nViewWidth - fastScroller.thumbWidth + nHorOffset;
                     nRight = nViewWidth + nHorOffset;
                  }

                  fastScroller.thumb.setBounds(nLeft, fastScroller.thumbY, nRight, nBottom);

                  //here set to enable and disable the scroll bar.
                  if (fastScroller.multiTouch) {
                     fastScroller.visible = false;
                     fastScroller.view.setVerticalScrollBarEnabled(true);
                  } else {
                     fastScroller.view.setVerticalScrollBarEnabled(false);
                     fastScroller.active = true;
                     if (!fastScroller.visible || fastScroller.fadeTask.running) {
                        fastScroller.visible = true;
                        fastScroller.thumb.setAlpha(255);
                     }

                     Handler fastScrollerHandler = fastScroller.handler;
                     // Any pending or running fade is cancelled and reposted for 300 ms after the
                     // last scroll, unless a drag is holding the thumb up.
                     fastScrollerHandler.removeCallbacks(fastScroller.fadeTask);
                     fastScroller.fadeTask.running = false;
                     if (!fastScroller.dragging) {
                        fastScrollerHandler.postDelayed(fastScroller.fadeTask, 300L);
                     }
                  }
               }
            }
         }
      }
   }

   public PdfScrollView(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
      this.context = context;
      this.setFocusableInTouchMode(true);
      // A right-to-left locale puts the thumb on the left edge.
      this.fastScroller = new FastScroller(this.getContext(), this, AppUtils.isRtl());
      this.enabled = true;
   }

   /**
    * When onDrawShowScrollbar is false, the system scrollbar is placed on the same side as the
    * thumb.
    */
   public void init(RenderView renderView,boolean onDrawShowScrollbar) {
      this.renderView = renderView;
      if(!onDrawShowScrollbar) {
         this.setVerticalScrollbarPosition(AppUtils.isRtl() ? View.SCROLLBAR_POSITION_LEFT : View.SCROLLBAR_POSITION_RIGHT);
      }
   }

   @Override
   public boolean isEnabled() {
      return this.enabled;
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      // Returns false, and so lets the event pass on, unless the scroller consumes it.
      return this.enabled && this.fastScroller != null && this.fastScroller.handleTouch(event);
   }

   @Override
   public void setEnabled(boolean enable) {
      this.enabled = enable;
      super.setEnabled(enable);
   }

   /**
    * Logging switch for handleTouch; it is false and has no setter.
    */
   static final class DebugFlag {
      private static boolean enabled = false;

      public static boolean isEnabled() {
         return enabled;
      }
   }

   /**
    * Holds the thumb state read by draw and computeScroll and written by handleTouch. Positions
    * are in view pixels.
    */
   final class FastScroller {

      private Context context;
      /**
       * Set by pointer down and cleared by pointer up or ACTION_UP; computeScroll reads it to
       * choose between the thumb and the system scrollbar.
       */
      boolean multiTouch;
      /**
       * Index 0 is the thumb drawable and index 1 the track, in the order obtainStyledAttributes
       * returns them.
       */
      private final int[] thumbStateAttrs;
      private int[] pressedState;
      private final int[] emptyState;

      Drawable thumb;
      Drawable track;
      boolean leftAligned;
      int thumbWidth;
      int thumbHeight;
      int viewHeight;
      int scrollRange;
      /**
       * Top of the thumb, in content coordinates when isViewGroup is true and in view coordinates
       * otherwise.
       */
      public int thumbY;
      private boolean initialized;

      Handler handler;
      FadeTask fadeTask;

      boolean visible;
      boolean active;
      boolean dragging;

      public int scrollOffset;
      int scrollX;

      View view;
      boolean isViewGroup;

      /**
       * Takes the thumb and track from the current theme's fast-scroll attributes. The thumb's
       * intrinsic size fixes its width and height.
       */
      private FastScroller(Context context, View parent) {
         thumbStateAttrs = new int[] {
            android.R.attr.fastScrollThumbDrawable,
            android.R.attr.fastScrollTrackDrawable
         };
         pressedState = new int[] {
            android.R.attr.state_pressed
         };
         emptyState = new int[0];
         handler = new Handler();

         this.context = context;
         this.view = parent;
         this.isViewGroup = view instanceof ViewGroup;
         TypedArray typedArray = this.context.getTheme().obtainStyledAttributes(thumbStateAttrs);
         thumb = typedArray.getDrawable(0);
         thumbWidth = thumb.getIntrinsicWidth();
         thumbHeight = thumb.getIntrinsicHeight();
         initialized = true;

         track = typedArray.getDrawable(1);
         active = true;
         fadeTask = new FadeTask();

         updateDrawableState();
      }


      public FastScroller(Context context, View parent, boolean leftAligned) {
         this(context, parent);

         this.leftAligned = leftAligned;
      }

      /**
       * Shows the pressed look on both drawables only while dragging.
       */
      private void updateDrawableState(){
         int thumbState[];
         if(dragging) {
            thumbState = pressedState;
         } else {
            thumbState = emptyState;
         }

         if(thumb != null && thumb.isStateful()) {
            thumb.setState(thumbState);
         }
         if(track != null && track.isStateful()) {
            track.setState(thumbState);
         }
      }

      /**
       * Returns true only for events it consumes: a down on the thumb, and a move or up during a
       * drag.
       */
      public final boolean handleTouch(MotionEvent event) {
         int fromBottomToScrollEquivalentPoint = (int) event.getY();

         int fromLeftToScrollEquivalentPoint = (int) event.getX();

         // Multi-pointer events only toggle multiTouch and are never consumed.
         if(event.getPointerCount() > 1) {
            int xAction = event.getActionMasked();
            if(xAction == MotionEvent.ACTION_POINTER_DOWN) {
               if(DebugFlag.isEnabled()) {
                  Log.d("FastScroller", "[onTouchEvent] " + event);
               }

               multiTouch = true;
            } else if(xAction == MotionEvent.ACTION_POINTER_UP) {
               if(DebugFlag.isEnabled()) {
                  Log.d("FastScroller", "[onTouchEvent] " + event);
               }

               multiTouch = false;
            }
         }else if(event.getAction() == MotionEvent.ACTION_DOWN){
            float x = event.getX();
            float y = event.getY();
            // The hit area is the thumb's column on its aligned edge and its vertical extent. In a
            // ViewGroup, y is shifted by scrollOffset to match thumbY's content coordinates.
            boolean isPointInWidth = leftAligned ? x < thumbWidth : x > view.getWidth() - thumbWidth;
            boolean hit = false;
            if(isViewGroup) {
               if (isPointInWidth && (y + scrollOffset) >= thumbY && y + scrollOffset <= thumbY + thumbHeight){
                  hit = true;
               }
            }else {
               if (isPointInWidth && y >= thumbY && y <= thumbY + thumbHeight) {
                  hit = true;
               }
            }

            if(hit) {
               if(DebugFlag.isEnabled()) {
                  Log.d("FastScroller", "[onTouchEvent] " + event);
               }

               // A repeated down during a drag is swallowed without restarting it.
               if(dragging) {
                  return true;
               }

               dragging = true;
               view.setVerticalScrollBarEnabled(false);
               updateDrawableState();
               // cancel any gesture the view itself has started
               MotionEvent event1 = MotionEvent.obtain(0L, 0L, 3, 0.0F, 0.0F, 0);
               view.onTouchEvent(event1);
               event1.recycle();
               return true;
            }
         }else if(event.getAction() == MotionEvent.ACTION_UP) {
            if (dragging) {
               if (DebugFlag.isEnabled()) {
                  Log.d("FastScroller", "[onTouchEvent] " + event);
               }

               if (PdfScrollView.this.renderView != null) {
                  DocumentState pdfContext = PdfScrollView.this.renderView.getRenderState();

                  if (pdfContext != null && pdfContext.renderer != null) {
                     // Y is capped at the view height before the renderer resolves which page lies
                     // under the release point.
                     int pageNo = pdfContext.renderer.
                        pageAt(new DevicePoint(fromLeftToScrollEquivalentPoint,
                           fromBottomToScrollEquivalentPoint > PdfScrollView.this.getHeight() ? PdfScrollView.this.getHeight() :
                              fromBottomToScrollEquivalentPoint));

                     if (pageNo != pdfContext.currentPage) {
                        PdfScrollView.this.renderView.gotoPage(pageNo, null, true, true);

                     }
                  }
               }

               // Ending the drag restores the system scrollbar and the normal drawable state, then
               // schedules the fade as in computeScroll.
               dragging = false;
               view.setVerticalScrollBarEnabled(true);
               updateDrawableState();
               Handler fastScrollerHandler = handler;
               fastScrollerHandler.removeCallbacks(fadeTask);
               fastScrollerHandler.postDelayed(fadeTask, 300L);
               return true;
            }

            // A lone up after multi-touch just clears the flag and is not consumed.
            if (multiTouch) {
               if (DebugFlag.isEnabled()) {
                  Log.d("FastScroller", "[onTouchEvent] " + event);
               }
               multiTouch = false;
            }

         }else if(event.getAction() == MotionEvent.ACTION_MOVE) {
            if(dragging) {
               if (DebugFlag.isEnabled()) {
                  Log.d("FastScroller", "[onTouchEvent] " + event);
               }

               if (PdfScrollView.this.renderView != null) {
                  DocumentState pdfContext = PdfScrollView.this.renderView.getRenderState();

                  if (pdfContext != null && pdfContext.renderer != null) {
                     Rect boundRect = thumb.getBounds();
                     int halfHeight = ((boundRect.bottom - boundRect.top) / 2);
                     // scrollEnd is the largest document scroll position. scrollStartpoint is the
                     // finger travel that maps onto it.
                     int scrollEnd = PdfScrollView.this.renderView.computeVerticalScrollRange() - PdfScrollView.this.renderView.getClientHeight();
                     int scrollStartpoint = view.getHeight() - halfHeight;
                     // The touch point is raised by two thirds of half the thumb height, so the
                     // finger sits near the thumb's centre. For example, halfHeight 50 gives 500 -
                     // 33 = 467.
                     int scrollEquivalentPoint = fromBottomToScrollEquivalentPoint - halfHeight * 2 / 3;
                     if(scrollEquivalentPoint > scrollStartpoint + halfHeight) {
                        pdfContext.scrollPos.y = scrollEnd;
                     } else {
                        // Linear map from finger travel to document scroll. For example, scrollEnd
                        // 4000 and scrollStartpoint 950 give 467*4000/950 = 1966. Points past the
                        // view bottom go straight to scrollEnd.
                        pdfContext.scrollPos.y = (int) (scrollEquivalentPoint * ((float) scrollEnd / (float) scrollStartpoint));
                     }

                     // Values under 2 snap to the top, and the result is clamped to scrollEnd.
                     if(pdfContext.scrollPos.y < 2) {
                        pdfContext.scrollPos.y = 0;
                     } else if(pdfContext.scrollPos.y > scrollEnd) {
                        pdfContext.scrollPos.y = scrollEnd;
                     }

                     int pageNo = pdfContext.renderer.
                        pageAt(new DevicePoint(fromLeftToScrollEquivalentPoint,
                           scrollEquivalentPoint > PdfScrollView.this.getHeight() ? PdfScrollView.this.getHeight() :
                              scrollEquivalentPoint));

                     // During a drag only the page indicator is updated. The real page jump waits
                     // for ACTION_UP.
                     if (pageNo != pdfContext.currentPage) {
                        PdfScrollView.this.renderView.updatePageToast(pageNo);
                     }
                     PdfScrollView.this.renderView.invalidate();

                  }
               }
               return true;
            }
         }

         return false;
      }

      // fades the thumb out over the duration once started
      public final class FadeTask implements Runnable {
         long startTime;
         long duration;

         boolean running;

         @Override
         public final void run() {
            // The first run starts a 150 ms fade and marks it running, which draw and
            // computeScroll check.
            if (!running) {
               duration = 150L;
               startTime = SystemClock.uptimeMillis();
               running = true;
               view.invalidate();
            }

            if (getAlpha() > 0) {
               int top = thumbY;
               int right = view.getWidth();
               int left = right - thumbWidth;
               view.invalidate(left, top, right, top + thumbHeight);
            } else
               running = false;
         }

         /**
          * Returns 255 while not running and falls linearly to 0 over duration. For example, 75 ms
          * into 150 ms gives 255 - 19125/150 = 128, and any later time gives 0.
          */
         final int getAlpha() {
            if (!running) {
               return 255;
            }

            long currenttime = SystemClock.uptimeMillis();
            if (currenttime > startTime + duration) {
               return 0;
            } else {
               return (int)(255L - (255L * (currenttime - startTime)) / duration);
            }
         }
      }

   }
}
