/*
 * Displays a loaded document in a SurfaceView and turns touch, key and trackball input into
 * scrolling, zooming, page turns, link following, text selection and read-aloud. All view state
 * lives in the shared RenderState held in state: the current page, the zoom code, the scroll
 * position and the PageLayout that maps pages to device rectangles, while state.document renders
 * pages and finds text. Most changes follow one path: set the zoom or scroll, run
 * applyZoomAndScroll to relay out, run clampScroll to keep the position legal, then call
 * invalidate, which here paints onDraw straight into the surface on the calling thread. Page
 * changes go through goToPage, and navigation that needs the new page loaded first is parked in
 * state.pendingAction until applyPendingNavigation runs it. Two worker threads, one opening the
 * file and one gathering links, report back through state.messenger.
 */
package com.cylevex.pdf.lib.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.speech.tts.TextToSpeech;
import android.text.ClipboardManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.cylevex.pdf.lib.blocker.BlockBox;
import com.cylevex.pdf.lib.blocker.BlockHit;
import com.cylevex.pdf.lib.blocker.BlockLayout;
import com.cylevex.pdf.lib.blocker.CharNode;
import com.cylevex.pdf.lib.blocker.PendingAction;
import com.cylevex.pdf.lib.blocker.SelectionRange;
import com.cylevex.pdf.lib.blocker.TextBlock;
import com.cylevex.pdf.lib.blocker.TextLine;
import com.cylevex.pdf.lib.blocker.TextMatch;
import com.cylevex.pdf.lib.pdf.BadCatalogException;
import com.cylevex.pdf.lib.pdf.BadPageNumException;
import com.cylevex.pdf.lib.pdf.DamagedException;
import com.cylevex.pdf.lib.pdf.EncryptedException;
import com.cylevex.pdf.lib.pdf.GotoAction;
import com.cylevex.pdf.lib.pdf.NamedAction;
import com.cylevex.pdf.lib.pdf.OpenFileException;
import com.cylevex.pdf.lib.pdf.SecurityStatus;
import com.cylevex.pdf.lib.render.DevicePoint;
import com.cylevex.pdf.lib.render.DeviceRect;
import com.cylevex.pdf.lib.render.PageLayout;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Stack;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RenderView extends SurfaceView implements TextToSpeech.OnInitListener,
      TextToSpeech.OnUtteranceCompletedListener, SurfaceHolder.Callback {
   /**
    * Worker that fills linkCache for the current page. It clears this field in its finally block,
    * so a non-null value means a search is still running and startLinkSearch will not start
    * another. close joins it.
    */
   private Thread linkThread;
   /**
    * Earliest time, in milliseconds, at which a trackball move may turn the page again. Each page
    * turn made by scrollByOffset sets it 500 ms ahead, so one trackball swipe cannot skip several
    * pages.
    */
   private long nextPageTurnTime;
   private long touchDownTime;
   private boolean animating;
   /**
    * Signed counts of consecutive trackball steps along each axis. updateZoomStep uses them to
    * require three steps in a row before a page turn, and a step in the opposite direction
    * restarts the count.
    */
   private int flingX;
   private int flingY;
   /**
    * Popup currently showing the selection menu, or null. Its dismiss listener clears this field,
    * and onTouchEvent forwards touches to its content view before anything else sees them.
    */
   private SelectionPopup linkPopup;
   /**
    * Finger spacing at the previous pinch move. Each move scales pinchZoom by the new spacing
    * divided by this value, then stores the new spacing here.
    */
   private int pinchDistance;
   private int pinchZoom;
   /**
    * Zoom limits for the running pinch, fixed when it starts. Read mode uses the read-zoom level
    * table; normal mode uses the min and max zoom settings, raised to the page-fit zoom in a
    * paging layout.
    */
   private int pinchMinZoom;
   private int pinchMaxZoom;
   /**
    * True while runFlipAnimation is looping. onDraw then paints the flip overlay, and onTouchEvent
    * ignores touches unless flipTouchEnabled is set.
    */
   private boolean flipping;
   /**
    * Snapshots taken when a flip starts: one is the live layout bitmap and the other a copy of it.
    * onDraw paints the front one over the whole view and the back one inside the unturned part
    * and, faintly mirrored, on the turned flap.
    */
   private Bitmap flipFrontBitmap;
   private Bitmap flipBackBitmap;
   /**
    * Area the flip covers, in view coordinates. It is the whole client area in read mode,
    * otherwise the current page rectangle shifted by the scroll position.
    */
   private RectF flipRect;
   /**
    * Viewer settings read throughout: zoom codes for each orientation, pinch and double-tap zoom,
    * selection mode and menu, colors, page snapping and the flip animation switch.
    */
   public PageRenderer settings;
   private BlockBox selectedBlock;
   private SelectionRange selection;
   /**
    * True from finger down until up or cancel. onDraw draws the magnifier only while this is set
    * and touchMode is 4 or 5.
    */
   private boolean magnifying;
   private TextToSpeech tts;
   /**
    * Orientation request that was in force before speech locked the screen orientation. stopSpeech
    * restores it when orientationLocked is set.
    */
   private int savedOrientation;
   private boolean orientationLocked;
   private Toast audioToast;
   private boolean volumeUpPressed;
   /**
    * Set by the long-press handler. While it is true, onTouchEvent swallows every event until the
    * finger lifts, so the rest of the gesture does not also scroll or tap.
    */
   private boolean longPressActive;
   /**
    * Whether a scroll animation was running when the finger went down. onShowPress then skips
    * scheduling a long press, so a touch that stops a fling does not start a selection.
    */
   private boolean scrollingOnDown;
   public PageRenderer.Searchable2 blockerHelper;
   /**
    * Reset to 0 whenever goToPage moves to another page while blockerHelper is set.
    */
   public int annotationIndex;
   /**
    * Shared viewer state. Many methods here read it without a null check, so it has to be set
    * before a loaded document is drawn or touched.
    */
   RenderState state;
   /**
    * Gate for startLinkSearch: link runs are only gathered while this is true.
    */
   private boolean popupShowing;
   /**
    * Set between surfaceCreated and surfaceDestroyed. Outside that window invalidate draws
    * nothing.
    */
   private boolean surfaceReady;
   /**
    * True while animateZoom runs. onDraw then draws the layout without its page content.
    */
   private boolean zooming;
   private Toast pageToast;
   /**
    * Text range outlined by onDraw when no search is active, as page character indices with an
    * inclusive end. Type-2 pending actions set it, and a page change clears it.
    */
   private SelectionRange findRange;
   private ToolBar toolBar;
   private boolean linkPressed;
   private boolean historyEnabled;
   private Thread loadThread;
   private PageScroller scroller = new PageScroller(this);
   /**
    * When false, scrolling does not change the current page number. queueNavigation clears it
    * until applyPendingNavigation has run, and a finger-down clears it until the finger lifts.
    */
   private boolean updatePageOnScroll = true;
   /**
    * When false, paging-layout flings settle on the page at once instead of animating, and the
    * alignment after a lift is applied without animation.
    */
   private boolean flingEnabled = true;
   /**
    * Color for search-match and find-range outlines; setFindColor replaces it.
    */
   private int findColor = 49152;
   /**
    * Index into linkCache of the link that has key or touch focus, or -1 for none.
    */
   private int activeLink = -1;
   /**
    * Link runs found on the current page by the link thread. The link thread writes it while the
    * UI thread reads it, hence the synchronized wrapper.
    */
   private BlockerList linkCache = new BlockerList();
   /**
    * Positions pushed by queueNavigation before it follows a link. Each holds the page, mode,
    * zoom, offset from the page origin and the focused link. close clears the stack.
    */
   private Stack<HistoryEntry> history = new Stack<>();
   /**
    * Scroll position at finger down. onFling compares it with the current position to tell whether
    * the drag began at a page edge or has already crossed into another page.
    */
   private DevicePoint downScroll = new DevicePoint();
   /**
    * 0 when no pinch is in progress, 1 once two fingers have been seen; it goes back to 0 at
    * finger up.
    */
   private int pinchState = 0;
   /**
    * Page coordinates under the two-finger midpoint at pinch start. Every pinch step keeps this
    * point at its current screen position.
    */
   private Point pinchCenter = new Point();
   private boolean flipPending = false;
   private boolean flipTouchEnabled = false;
   /**
    * Dragged page corner in view coordinates. runFlipAnimation moves it along a curve, and onDraw
    * clamps it into flipRect before building the fold.
    */
   private Point flipCorner = new Point();
   /**
    * Fixed bottom-right corner of the flip rect, the point the fold line is measured from.
    */
   private Point flipPointEnd = new Point();
   /**
    * Interaction mode as the code uses it: 0 none, 1 block picked, 2 text selected with handles, 3
    * block picking, 4 dragging a selection end, 5 long-press selection following the finger, 6 key
    * cursor, 7 key cursor extending a selection.
    */
   private int touchMode = 0;
   /**
    * Fixed end of the selection being built, in page coordinates; selectRange runs from here to
    * selectionCursor.
    */
   private Point selectionAnchor = new Point();
   /**
    * Moving end of the selection in page coordinates. In modes 6 and 7 it is also where the cursor
    * bitmap is drawn.
    */
   private Point selectionCursor = new Point();
   /**
    * Latest touch position in view coordinates, used as the magnifier center.
    */
   private Point touchPoint = new Point();
   /**
    * Offset from the finger to the grabbed selection end, taken at touch down. Adding it to later
    * touch points keeps that end where it was instead of letting it jump to the fingertip.
    */
   private Point touchOffset = new Point();
   /**
    * Speech progress: 0 idle, 2 an utterance is playing, 3 waiting for the next page to load
    * before reading it. Any non-zero value makes blockWhileSpeaking consume input.
    */
   private int speechState = 0;
   /**
    * Runs the long press that onShowPress schedules, with the press coordinates in arg1 and arg2
    * and a copy of the event in obj. Touch-down, touch-up, pinching and scrolling remove the
    * pending message.
    */
   private Handler longPressHandler = new Handler() {
      @Override
      public final void handleMessage(Message message) {
         // A press on a drawn highlight belongs to the highlight, so no selection is started.
         if(RenderView.this.blockerHelper != null
               && RenderView.this.hitHighlightsAt(message.arg1, message.arg2).size() > 0) {
            return;
         }
         if(RenderView.this.state.longPressSelect) {
            RenderView view = RenderView.this;
            boolean onText = true;
            // Set before the character search so touches arriving meanwhile are swallowed. If the
            // press is not on text, it stays set until the finger lifts.
            view.longPressActive = true;
            RenderView.this.clearSelection(true);
            MotionEvent event = (MotionEvent) message.obj;
            // Press position converted from view to page coordinates of the current page, the
            // space the character boxes use.
            Point point = RenderView.this.viewToPage(RenderView.this.state.pageNum, (float) (int) event.getX(), (float) (int) event.getY());
            if(RenderView.this.longPressActive) {
               com.cylevex.pdf.lib.pdf.PageRenderer document = RenderView.this.state.document;
               boolean readMode = RenderView.this.state.readMode;
               int page = RenderView.this.state.pageNum;
               BlockLayout blocks = null;
               // Without a page store there is no block layout, so blocks stays null and the press
               // counts as not on text.
               if(document.pageStore != null) {
                  blocks = document.pageStore.getSlotLayout(page);
               }
               // Only start a text selection when the press lands on a character.
               found: {
                  if(blocks != null) {
                     Enumeration<BlockBox> boxes = blocks.boxes.elements();
                     while(boxes.hasMoreElements()) {
                        Enumeration<Object> items = boxes.nextElement().items.elements();
                        while(items.hasMoreElements()) {
                           Object item = items.nextElement();
                           if(item instanceof TextBlock) {
                              for(TextLine line = ((TextBlock) item).firstLine; line != null; line = line.next) {
                                 for(CharNode node = line.firstChar; node != null; node = node.next) {
                                    boolean hidden;
                                    int left;
                                    int top;
                                    int right;
                                    int bottom;
                                    // Read mode tests the reflowed boxes and skips characters with
                                    // bit 0x40 set; normal mode tests the original boxes and skips
                                    // none. Bounds are inclusive on all four sides.
                                    if(readMode) {
                                       hidden = (node.flags & 0x40) != 0;
                                       left = node.readLeft;
                                       top = node.readTop;
                                       right = node.readRight;
                                       bottom = node.readBottom;
                                    } else {
                                       left = node.left;
                                       top = node.top;
                                       right = node.right;
                                       bottom = node.bottom;
                                       hidden = false;
                                    }
                                    if(!hidden && point.x >= left && point.y >= top && point.x <= right
                                          && point.y <= bottom) {
                                       break found;
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
                  // Reached only when every character was tested without a hit, because the
                  // labelled break jumps past this line.
                  onText = false;
               }
               if(onText) {
                  // Anchor and cursor are both the press point, so selectRange picks what lies
                  // around that single point. Later finger moves in touchMode 5 repeat the call at
                  // the new point.
                  RenderView.this.selection = RenderView.this.state.document.selectRange(point, point, false, RenderView.this.state.readMode,
                        RenderView.this.isSelectionLocked(), true, RenderView.this.state.pageNum);
                  RenderView.this.touchOffset.set(0, 0);
                  // Clearing longPressActive lets the following move and up events reach the
                  // touchMode 5 branch of onTouchEvent.
                  RenderView.this.touchMode = 5;
                  RenderView.this.longPressActive = false;
                  RenderView.this.invalidate();
               }
            }
         }
      }
   };
   private Context context;
   private Resources resources;
   private SurfaceHolder holder;
   private TextSearcher findManager;
   /**
    * Current drawing tool. onTouchEvent offers it each event first, and it is replaced by a fresh
    * Tool once it finishes.
    */
   public Tool drawMode;
   private GestureDetector gestureDetector;
   /**
    * Bitmap selection handles, loaded only when the resource exists. While they are null,
    * drawSelectionHandles draws round handles instead.
    */
   private Bitmap selectLeftHandle;
   private Bitmap selectRightHandle;

   /**
    * Sets read mode and zoom, relays out the document and picks a new scroll position. anchorMode
    * says how target is used: 2 puts the scroll at target as an offset from the current page's
    * origin, 1 centers the page point that was under target, and 3 keeps that page point under
    * target. With no target, read mode keeps the current page's visible edge where it was. A
    * layout failure is caught and leaves the scroll where it was; the popup is dismissed and
    * paused speech resumed either way.
    */
   public final void applyZoomAndScroll(boolean readMode, int zoom, DevicePoint target, int anchorMode) {
      try {
         boolean wasReadMode = this.state.readMode;
         this.state.readMode = readMode;
         // A mode switch, or a new normal-mode zoom, changes the rendering resolution and needs a
         // fresh page request below. A new read zoom alone only reflows.
         boolean resolutionChanged = wasReadMode != this.state.readMode;
         if(this.state.readMode) {
            this.state.readZoom = zoom;
         } else {
            if(zoom != this.state.zoom) {
               resolutionChanged = true;
            }
            this.state.zoom = zoom;
         }
         // Cached page content is dropped before the relayout so content at the old size is not
         // reused.
         this.state.layout.invalidateCache(true);
         boolean nowReadMode = this.state.readMode;
         Integer keepX = null;
         PointF relative;
         Integer keepY;
         // Staying in read mode with no target: record where the current page sits on screen so it
         // can be put back after the reflow.
         if(nowReadMode && wasReadMode && target == null) {
            DeviceRect rect = this.state.layout.getPageRect(this.state.pageNum, false);
            // In a read paging layout only the offset along the scroll axis matters.
            if(this.isReadPagingLayout()) {
               if(this.isHorizontalScroll()) {
                  keepX = rect.x - this.state.scroll.x;
                  relative = null;
                  keepY = null;
               } else {
                  keepY = rect.y - this.state.scroll.y;
                  relative = null;
               }
            } else {
               // Keep the page top if it is on screen, else keep the bottom as a negative distance
               // from the screen bottom. Example: with a client height of 800 and the page bottom
               // 400 px down the screen, keepY is -400.
               int top = rect.y - this.state.scroll.y;
               int bottom = rect.y + rect.height - this.state.scroll.y;
               int clientHeight = this.getClientHeight();
               if(top >= 0 && top < clientHeight) {
                  keepY = top;
               } else if(bottom >= 0 && bottom < clientHeight) {
                  keepY = -(clientHeight - bottom);
               } else {
                  keepY = null;
               }
               relative = null;
            }
         } else if(!this.state.readMode && !wasReadMode && this.state.layout.dpiX != 0 && target != null) {
            DeviceRect rect = this.state.layout.getPageRect(this.state.pageNum, false);
            relative = new PointF((float) (target.x + this.state.scroll.x - rect.x) / rect.width,
                  (float) (target.y + this.state.scroll.y - rect.y) / rect.height);
            keepY = null;
         } else {
            keepY = null;
            relative = null;
         }
         // The view size must be set before either layout call reads it.
         this.state.layout.setViewSize(this.getWidth(), this.getHeight());
         if(this.state.readMode) {
            int width = this.getWidth();
            int height = this.getHeight();
            this.state.layout.layoutReadMode(this.state.readZoom, this.state.pageNum, width, height, this.state.pageLoaded, false);
         } else {
            this.state.layout.layoutZoom(this.state.zoom, this.state.pageNum);
         }
         // Only a resolution change asks the document to render the page again, passing the base
         // dpi, the current dpi and the display size.
         if(resolutionChanged) {
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            this.state.document.requestPage(this.state.pageNum, this.state.layout.baseDpiX, this.state.layout.baseDpiY,
                  this.state.layout.dpiX, this.state.layout.dpiY, metrics.widthPixels, metrics.heightPixels, this.state.readMode);
         }
         DevicePoint contentSize = this.state.layout.getContentSize();
         int height = this.getHeight();
         int width = this.getWidth();
         // An axis needs a scrollbar when the content exceeds the view. When only one axis needs
         // one, the other is retested against the view size minus getScrollbarWH.
         this.state.hScroll = contentSize.x > width;
         this.state.vScroll = contentSize.y > height;
         if(this.state.hScroll != this.state.vScroll) {
            if(this.state.hScroll && contentSize.y > height - this.getScrollbarWH()) {
               this.state.vScroll = true;
            } else if(this.state.vScroll && contentSize.x > width - this.getScrollbarWH()) {
               this.state.hScroll = true;
            }
         }
         DeviceRect rect = this.state.layout.getPageRect(this.state.pageNum, false);
         // anchorMode 2 wins over every other case: target is an offset from the page origin, so
         // scroll = page origin + offset.
         if(target != null && anchorMode == 2) {
            this.state.scroll.x = rect.x + target.x;
            this.state.scroll.y = rect.y + target.y;
         } else if(this.state.readMode) {
            // A parked navigation runs as soon as the new page is loaded, overriding any kept
            // position.
            if(this.state.pendingAction.type != 0 && this.state.pageLoaded) {
               this.applyPendingNavigation();
            } else if(keepX != null) {
               this.state.scroll.x = rect.x - keepX.intValue();
            } else if(keepY != null) {
               int offset = keepY;
               if(offset >= 0) {
                  this.state.scroll.y = rect.y - offset;
               } else {
                  // A negative keepY restores the page bottom at its old distance from the screen
                  // bottom. With keepY -400 and height 800, scroll.y becomes pageBottom - 400,
                  // leaving the bottom 400 px down the screen.
                  this.state.scroll.y = rect.y + rect.height - offset - this.getClientHeight();
               }
            } else if(!wasReadMode) {
               this.state.scroll.x = rect.x - this.state.layout.marginX;
               this.state.scroll.y = rect.y - this.state.layout.marginY;
            }
         } else if(this.state.pendingAction.type != 0 && this.state.pageLoaded) {
            this.applyPendingNavigation();
         } else if(relative != null) {
            // Mode 1 puts the stored page point at the client center. Example: fractions (0.5,
            // 0.25) on a 1000 x 1400 page at (0, 2000) with an 800 x 1200 client give scroll (100,
            // 1750).
            if(anchorMode == 1) {
               this.state.scroll.x = (int) (rect.x + relative.x * rect.width - this.getClientWidth() / 2);
               this.state.scroll.y = (int) (rect.y + relative.y * rect.height - this.getClientHeight() / 2);
            } else if(anchorMode == 3) {
               this.state.scroll.x = (int) (rect.x + relative.x * rect.width - target.x);
               this.state.scroll.y = (int) (rect.y + relative.y * rect.height - target.y);
            }
         } else if(wasReadMode) {
            this.state.scroll.x = rect.x - this.state.layout.marginX;
            this.state.scroll.y = rect.y - this.state.layout.marginY;
         }
         // Reflowing or switching mode moves the match rectangles, so the same query is counted
         // again and the current match is scrolled into view.
         if(this.findManager.searching && this.findManager.getMatchCount() > 0 && (this.state.readMode || wasReadMode != this.state.readMode)) {
            String query = this.findManager.query;
            if(query != null && query.length() > 0) {
               this.findManager.countMatches(query);
               this.scrollToMatch(this.findManager.getMatch(this.findManager.matchIndex));
            }
         }
         // Link rectangles also depend on the layout, so they are marked stale for startLinkSearch
         // to reload.
         if(this.state.linksLoaded && (this.state.readMode || wasReadMode != this.state.readMode)) {
            this.state.linksLoaded = false;
         }
         this.startLinkSearch();
         // Clamp first, then hand the final scroll position to the layout for drawing.
         this.clampScroll(false);
         this.state.layout.setScroll(this.state.scroll);
      } catch (Exception e) {
         e.printStackTrace();
      }
      this.dismissPopup();
      this.continueSpeech();
   }

   /**
    * Stops any scroll animation and brings the first rectangle of match into view. In a read
    * paging layout the rectangle's top-left is moved to the screen origin and clampScroll then
    * snaps to a whole screen. Elsewhere the rectangle is centered, limited in a paging layout so
    * no space beyond the page edge is uncovered. A null match only stops the animation.
    */
   public final void scrollToMatch(TextMatch match) {
      this.scroller.stop();
      if(match != null) {
         DeviceRect first = match.rects.elementAt(0);
         Rect rect = this.pageRect(this.state.pageNum, first);
         if(this.isReadPagingLayout()) {
            this.state.scroll.x += rect.left;
            this.state.scroll.y += rect.top;
            this.clampScroll(false);
            return;
         }
         int clientWidth = this.getClientWidth();
         int clientHeight = this.getClientHeight();
         // Shift that would move the rectangle's center to the client center; the scroll moves by
         // the opposite amount.
         int dx = clientWidth / 2 - rect.centerX();
         int dy = clientHeight / 2 - rect.centerY();
         // Paging layout: never reveal space past the page on the scroll axis. Example: client
         // 1000 wide, page 1500 wide at x 0, scroll 0 and a rectangle centered at 200 give dx =
         // 300, which would uncover 300 px left of the page, so dx becomes 0.
         if(this.isPagingLayout()) {
            DeviceRect page = this.state.layout.getPageRect(this.state.pageNum, false);
            if(this.isHorizontalScroll()) {
               // A page no wider than the client is not moved sideways.
               if(page.width <= clientWidth) {
                  dx = 0;
               } else if(page.x + dx - this.state.scroll.x > 0) {
                  dx = this.state.scroll.x - page.x;
               } else if(page.x + page.width + dx - this.state.scroll.x < clientWidth) {
                  dx = clientWidth - (page.x + page.width - this.state.scroll.x);
               }
            } else if(page.height <= clientHeight) {
               dy = 0;
            } else if(page.y + dy - this.state.scroll.y > 0) {
               dy = this.state.scroll.y - page.y;
            } else if(page.y + page.height + dy - this.state.scroll.y < clientHeight) {
               dy = clientHeight - (page.y + page.height - this.state.scroll.y);
            }
         }
         this.state.scroll.x -= dx;
         this.state.scroll.y -= dy;
         this.clampScroll(false);
         // Redraws the layout cache for the new position at once, without a canvas.
         this.state.layout.invalidateCache(true);
         this.state.layout.draw(null, this.state.scroll, this.getPageMsg(), true, false);
      }
   }

   public int getBackgroundColor() {
      return this.settings.backgroundColor;
   }

   public Drawable getBackgroundDrawable() {
      return this.settings.background;
   }

   int getColorFilter() {
      return this.settings.colorFilter;
   }

   /**
    * Default zoom for the current orientation, from settings. Codes 1 to 4 mean fit page, actual
    * size, fit width and fit height; any other value is taken as a zoom but never below fit page.
    */
   public int getOrientationZoomLevel() {
      this.state.layout.getZoomFitPage();
      int zoom;
      if(this.isLandscape()) {
         zoom = this.settings.landscapeZoom;
      } else {
         zoom = this.settings.portraitZoom;
      }
      return zoom == 1 ? this.state.layout.getZoomFitPage() : zoom == 2 ? this.state.layout.getZoomActualSize()
            : zoom == 3 ? this.state.layout.getZoomFitWidth() : zoom == 4 ? this.state.layout.getZoomFitHeight()
            : Math.max(zoom, this.state.layout.getZoomFitPage());
   }

   /**
    * Builds the transform from page coordinates of page to view pixels. In normal mode page
    * coordinates are scaled by current over base dpi, rotated by state.rotation, then shifted so
    * the rotated page lands on its layout rectangle minus the scroll. Read-mode coordinates are
    * already laid out, so only the shift applies. viewToPage, pageToView and pageRect all rely on
    * it.
    */
   private Matrix matrixForPage(int page) {
      DeviceRect rect = this.state.layout.getPageRect(page, false);
      Matrix matrix = new Matrix();
      float dx;
      float dy;
      if(!this.state.readMode) {
         matrix.postScale((float) this.state.layout.dpiX / this.state.layout.baseDpiX, (float) this.state.layout.dpiY / this.state.layout.baseDpiY);
         matrix.postRotate(this.state.rotation);
         // Rotation turns the page about the origin, so the shift aims at the corner the origin
         // ends up at. At 90 degrees clockwise x goes left of the origin, hence the right edge;
         // 180 needs the bottom-right corner and 270 the bottom-left.
         if(this.state.rotation == 0) {
            dx = rect.x - this.state.scroll.x;
            dy = rect.y - this.state.scroll.y;
         } else if(this.state.rotation == 90) {
            dx = rect.x + rect.width - this.state.scroll.x;
            dy = rect.y - this.state.scroll.y;
         } else if(this.state.rotation == 180) {
            dx = rect.x + rect.width - this.state.scroll.x;
            dy = rect.y + rect.height - this.state.scroll.y;
         } else if(this.state.rotation == 270) {
            dx = rect.x - this.state.scroll.x;
            dy = rect.y + rect.height - this.state.scroll.y;
         } else {
            // Any other angle gets scale and rotation with no shift.
            return matrix;
         }
      } else {
         dx = rect.x - this.state.scroll.x;
         dy = rect.y - this.state.scroll.y;
      }
      matrix.postTranslate(dx, dy);
      return matrix;
   }

   /**
    * Makes page current and scrolls to it. A real page change first drops search, selection,
    * drawing, link state and the per-page loaded flags. Then applyZoomAndScroll places the page
    * using offset (or the margins) as an anchorMode-2 offset, and a render is requested. In a
    * paging layout a zoom animation is posted when the new page needs a larger fit zoom. Calling
    * it with the current page only rescrolls and re-requests the render.
    */
   public final void goToPage(final int page, DevicePoint offset, boolean useMargins, boolean fromUser) {
      int zoomLevel = this.getZoomLevel();
      boolean zoomToPage;
      if(this.state.pageNum != page) {
         this.findRange = null;
         this.clearSelection(false);
         this.resetDrawMode(false);
         if(this.findManager.searching) {
            this.findManager.clearSearch();
         }
         this.activeLink = -1;
         this.linkPressed = false;
         this.linkCache.set(null);
         // Paging layout: with a fixed zoom, the zoom code is reset to 0, fit page. Otherwise the
         // zoom animates only when the user is exactly at the old page's fit zoom and the new
         // page's fit zoom differs.
         if(this.isPagingLayout() && this.state.pageNum != 0) {
            if(this.state.layout.isFixedZoom()) {
               this.state.zoom = 0;
               zoomToPage = false;
            } else if(zoomLevel == this.state.layout.getPageFitZoom(this.state.pageNum) && zoomLevel != this.state.layout.getPageFitZoom(page)) {
               zoomToPage = true;
            } else {
               zoomToPage = false;
            }
         } else {
            zoomToPage = false;
         }
         // These flags are cleared so drawing, text, links and pending navigation wait for the new
         // page to arrive.
         this.state.pageLoaded = false;
         this.state.pageRendered = false;
         this.state.pageTextLoaded = false;
         this.state.linksAvailable = false;
         this.state.linksLoaded = false;
         this.state.pageNum = page;
         this.showPageToast(page);
         if(this.blockerHelper != null) {
            this.annotationIndex = 0;
            if(this.state == null || this.state.layout == null) {
               return;
            }
         }
      } else {
         zoomToPage = false;
      }
      // useMargins puts the page origin at the layout margins. Otherwise offset is used as given,
      // and a null offset leaves applyZoomAndScroll to choose.
      DevicePoint target = useMargins ? new DevicePoint(-this.state.layout.marginX, -this.state.layout.marginY) : offset;
      // Snapping in portrait at fit width centers the page horizontally and starts at its top.
      // Example: a page 1100 wide in a client 1080 wide gives an offset of 10.
      if(this.settings.snapPages && !this.isLandscape() && this.isFitWidthZoom()) {
         DeviceRect rect = this.state.layout.getPageRect(page, false);
         target = new DevicePoint((rect.width - this.getClientWidth()) / 2, 0);
      }
      this.applyZoomAndScroll(this.state.readMode, this.state.readMode ? this.state.readZoom : this.state.zoom, target, 2);
      // Progress 0 shows the busy indicator until the page arrives.
      if(!this.state.pageLoaded) {
         this.updateProgress(0);
      }
      int actionType = this.state.pendingAction.type;
      // Read mode and text-based pending actions (types 2, 3 and 4) need the page text extracted
      // along with the image.
      boolean needsText = this.state.readMode || actionType == 2 || actionType == 3 || actionType == 4;
      DisplayMetrics metrics = new DisplayMetrics();
      ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
      this.state.document.requestRender(page, this.state.layout.baseDpiX, this.state.layout.baseDpiY, this.state.layout.dpiX,
            this.state.layout.dpiY, metrics.widthPixels, metrics.heightPixels, this.state.readMode, needsText);
      this.postInvalidate();
      // Posted so the zoom runs after the current event. The target is the zoom that fits the page
      // rectangle, capped at the highest zoom level, centered on the page.
      if(this.isPagingLayout() && (zoomToPage || zoomLevel < this.state.layout.getPageFitZoom(page))) {
         this.post(new Runnable() {
            @Override
            public final void run() {
               RenderView view = RenderView.this;
               DeviceRect bounds = RenderView.this.state.layout.getPageRect(page, true);
               if(!view.state.readMode) {
                  view.animateZoom(Math.min(view.state.layout.getZoomForSize(bounds.width, bounds.height),
                        view.state.zoomLevels[view.state.zoomLevels.length - 1]),
                        new Point(bounds.x + bounds.width / 2, bounds.y + bounds.height / 2));
               }
            }
         });
      }
   }

   /**
    * Navigates to page and parks an action to run once it has loaded. With pushHistory set and
    * history enabled, the current page, mode, zoom, offset from the page origin and focused link
    * are saved first.
    */
   private void queueNavigation(int page, int actionType, Object target, int option, boolean pushHistory) {
      if(pushHistory && this.historyEnabled) {
         DeviceRect rect = this.state.layout.getPageRect(this.state.pageNum, false);
         DevicePoint offset = new DevicePoint(this.state.scroll.x - rect.x, this.state.scroll.y - rect.y);
         this.history.push(new HistoryEntry(this.state.pageNum, this.state.readMode,
               this.state.readMode ? this.state.readZoom : this.state.zoom, offset, this.activeLink));
      }
      this.state.pendingAction.set(actionType, target, 0);
      this.goToPage(page, null, false, true);
      // Scrolling must not change the page until applyPendingNavigation has run, which turns this
      // back on.
      this.updatePageOnScroll = false;
   }

   /**
    * Animates from the current zoom to targetZoom over 375 ms while keeping pagePoint at the view
    * center, looping on the calling thread. Each pass reapplies the interpolated zoom with
    * anchorMode 1 and draws straight to the surface. Thread priority is raised and the document's
    * worker priority lowered for the duration, then both are restored. When document.animate is
    * false, the first pass uses the final zoom and the loop ends.
    */
   public final void animateZoom(int targetZoom, Point pagePoint) {
      int zoomLevel = this.getZoomLevel();
      long startTime = System.currentTimeMillis();
      this.zooming = true;
      int priority = Thread.currentThread().getPriority();
      Thread.currentThread().setPriority(10);
      int oldPriority = this.state.document.setThreadPriority(1);
      DecelerateInterpolator interpolator = new DecelerateInterpolator();
      while(this.state != null && this.state.document != null) {
         long now = System.currentTimeMillis();
         float interpolation = interpolator.getInterpolation(this.state.document.animate
               ? Math.min(1.0F, (now - startTime) / 375.0F) : 1.0F);
         // Linear blend between the start and target zoom at the eased fraction. Example: 10000 to
         // 20000 at an eased fraction of 0.5 gives 15000.
         int zoom = targetZoom > zoomLevel ? (int) ((targetZoom - zoomLevel) * interpolation) + zoomLevel
               : zoomLevel - (int) ((zoomLevel - targetZoom) * interpolation);
         Point viewPoint = this.pageToView(this.state.pageNum, (float) pagePoint.x, (float) pagePoint.y);
         this.applyZoomAndScroll(this.state.readMode, zoom, new DevicePoint(viewPoint.x, viewPoint.y), 1);
         // The final pass at fraction 1 has already been applied, so the loop stops before another
         // draw.
         if(!(interpolation < 1.0F)) {
            break;
         }
         this.invalidate();
      }
      this.zooming = false;
      this.invalidate();
      // Repositions the selection menu for the new geometry.
      this.postSelectionMenuUpdate();
      Thread.currentThread().setPriority(priority);
      this.state.document.setThreadPriority(oldPriority);
   }

   /**
    * Persists the reading position for the file. This happens only when saving is enabled, a
    * document is loaded from a known path and it is not a temporary copy. The page is the one at
    * the scroll position, and the scroll is stored relative to that page's origin so it still fits
    * when the layout differs on restore.
    */
   private void saveViewState() {
      if(this.state != null && this.state.saveState && this.state.loaded && this.state.layout != null
            && this.state.filePath != null && this.state.tempFile == null) {
         ViewStateStore.Entry entry = new ViewStateStore.Entry();
         entry.filePath = this.state.filePath;
         entry.page = this.state.layout.pageAt(this.state.scroll);
         entry.readMode = this.state.readMode;
         // Read mode stores the read zoom. Normal mode stores code 1 when the zoom equals the
         // actual-size value, otherwise the zoom code or value as it is.
         entry.zoom = this.state.readMode ? this.state.readZoom
               : this.state.layout != null && this.state.zoom == this.state.layout.getZoomActualSize() ? 1 : this.state.zoom;
         entry.linkIndex = -1;
         DeviceRect rect = this.state.layout.getPageRect(entry.page, false);
         entry.scrollX = this.state.scroll.x - rect.x;
         entry.scrollY = this.state.scroll.y - rect.y;
         entry.rotation = this.state.rotation;
         ViewStateStore.save(this.context, entry);
      }
   }

   /**
    * Moves the scroll by (dx, dy), with page turns depending on source. Sources 1 to 3 are
    * unrestricted, 6 is a finger drag that may also cross pages, 4 and 5 are ignored while a
    * scroll animation runs, 7 is a trackball move that is also rate-limited, and 0 is an internal
    * move. In a read paging layout a move that is not free flips a whole screen instead of
    * scrolling.
    */
   public final void scrollByOffset(int dx, int dy, int source) {
      if(this.state != null && this.state.layout != null) {
         this.dismissPopup();
         if((source == 4 || source == 5) && this.scroller.animating) {
            return;
         }
         if(source == 7 && (this.scroller.animating || System.currentTimeMillis() < this.nextPageTurnTime)) {
            return;
         }
         boolean unrestricted = source == 1 || source == 2 || source == 3;
         // Read paging layout: the dominant axis decides the flip. A vertical layout reacts only
         // to mostly vertical moves. Otherwise a mostly horizontal move flips, falling back to a
         // mostly vertical one. These calls only test whether a flip is possible.
         if(!unrestricted && source != 6 && this.isReadPagingLayout()) {
            boolean forward;
            boolean backward;
            if(this.isVerticalScroll()) {
               if(Math.abs(dy) <= Math.abs(dx)) {
                  forward = false;
                  backward = false;
               } else if(dy <= 0) {
                  backward = this.flipPage(false, true);
                  forward = false;
               } else {
                  forward = this.flipPage(true, true);
                  backward = false;
               }
            } else if(Math.abs(dx) > Math.abs(dy)) {
               if(dx <= 0) {
                  backward = this.flipPage(false, true);
                  forward = false;
               } else {
                  forward = this.flipPage(true, true);
                  backward = false;
               }
            } else if(Math.abs(dy) <= Math.abs(dx)) {
               forward = false;
               backward = false;
            } else if(dy <= 0) {
               backward = this.flipPage(false, true);
               forward = false;
            } else {
               forward = this.flipPage(true, true);
               backward = false;
            }
            if(forward || backward) {
               // Trackball moves must build up before a turn; a true result means wait for more.
               if(this.updateZoomStep(source, dx, dy)) {
                  return;
               }
               this.scroller.stop();
               // This time the flip is real, and then trackball turns are blocked for 500 ms.
               this.flipPage(forward, false);
               this.nextPageTurnTime = System.currentTimeMillis() + 500L;
               return;
            }
         }
         DevicePoint oldScroll = new DevicePoint(this.state.scroll);
         this.state.scroll.x += dx;
         this.state.scroll.y += dy;
         // Sources 1 to 3 and drags clamp against the whole document so they can cross into other
         // pages; the rest stay within the current page.
         this.clampScroll(unrestricted || source == 6);
         // Paging layout with keys or trackball: if clamping cancelled the move along its dominant
         // axis, the page edge was reached, so the page turns that way. Example: scrolling down by
         // 80 at the bottom edge leaves scroll.y unchanged, so the next page is chosen. The
         // vertical check runs last and wins.
         if(this.isPagingLayout() && (source == 4 || source == 5 || source == 7)) {
            int newPage;
            if(oldScroll.x == this.state.scroll.x && Math.abs(dx) > Math.abs(dy)) {
               if(dx > 0 && this.state.pageNum < this.getNumPages()) {
                  newPage = this.state.pageNum + 1;
               } else if(dx < 0 && this.state.pageNum > 1) {
                  newPage = this.state.pageNum - 1;
               } else {
                  newPage = -1;
               }
            } else {
               newPage = -1;
            }
            if(oldScroll.y == this.state.scroll.y && Math.abs(dy) > Math.abs(dx)) {
               if(dy > 0 && this.state.pageNum < this.getNumPages()) {
                  newPage = this.state.pageNum + 1;
               } else if(dy < 0 && this.state.pageNum > 1) {
                  newPage = this.state.pageNum - 1;
               }
            }
            if(newPage != -1) {
               if(this.updateZoomStep(source, dx, dy)) {
                  return;
               }
               this.scroller.stop();
               this.alignToPage(newPage, true);
               this.nextPageTurnTime = System.currentTimeMillis() + 500L;
               return;
            }
         }
         // Only a real move redraws, wakes the scrollbars and reports a change of the page under
         // the scroll position.
         if(oldScroll.x != this.state.scroll.x || oldScroll.y != this.state.scroll.y) {
            this.postInvalidate();
            this.awakenScrollBars();
            int oldPage = this.state.layout.pageAt(oldScroll);
            int currentPage = this.state.layout.pageAt(this.state.scroll);
            if(currentPage != oldPage) {
               this.showPageToast(currentPage);
            }
         }
         // After user moves, the selection menu is refreshed. For non-zero sources outside read
         // paging, the current page also follows the scroll.
         if(source == 0 || source == 3 || source == 4 || source == 5 || source == 7) {
            this.postSelectionMenuUpdate();
            if(source != 0 && !this.isReadPagingLayout()) {
               this.updatePageOnScroll = true;
               this.syncCurrentPage();
            }
         }
      }
   }

   /**
    * Carries out the navigation parked in state.pendingAction once the target page is current and
    * loaded. Afterwards it clears the action, turns page syncing on scroll back on and clamps.
    * Types as handled here: 1, 4 and 7 carry a rectangle, 2 a search spec, 3 a character range, 5
    * means page end, 6 an offset from the page origin, 8 page start and 9 a document point. Type 0
    * means nothing is pending.
    */
   public final void applyPendingNavigation() {
      int type = this.state.pendingAction.type;
      int option = this.state.pendingAction.option;
      if(type != 0) {
         DeviceRect page = this.state.layout.getPageRect(this.state.pageNum, false);
         // Types 1, 7 and 4 go to the rectangle branch further down.
         if(type != 1 && type != 7 && type != 4) {
            // Type 8: start of the page along the scroll axis.
            if(type == 8) {
               if(!this.isVerticalScroll()) {
                  this.state.scroll.x = page.x;
               } else {
                  this.state.scroll.y = page.y;
               }
            } else if(type != 5) {
               if(type == 6) {
                  DevicePoint target = (DevicePoint) this.state.pendingAction.target;
                  this.state.scroll.x = page.x + target.x;
                  this.state.scroll.y = page.y + target.y;
               } else if(type == 3) {
                  SelectionRange range = (SelectionRange) this.state.pendingAction.target;
                  com.cylevex.pdf.lib.pdf.PageRenderer document = this.state.document;
                  int pageNum = this.state.pageNum;
                  boolean readMode = this.state.readMode;
                  BlockLayout blocks = document.pageStore.getSlotLayout(pageNum);
                  DevicePoint point;
                  if(blocks != null) {
                     // Character rectangles come from the page's block layout; without one, the
                     // point stays at the page origin.
                     DeviceRect first = (DeviceRect) BlockLayout.rectsForRange(blocks.getChars(), range.start, range.end, readMode).elementAt(0);
                     point = new DevicePoint(first.x, first.y);
                  } else {
                     point = new DevicePoint();
                  }
                  if(this.state.readMode) {
                     if(this.isVerticalScroll()) {
                        this.state.scroll.y = page.y + point.y;
                     } else {
                        this.state.scroll.x = page.x + point.x;
                     }
                  } else {
                     Point viewPoint = this.pageToView(this.state.pageNum, (float) point.x, (float) point.y);
                     this.scrollByOffset(viewPoint.x, viewPoint.y, 0);
                  }
               } else if(type == 9) {
                  DevicePoint target = (DevicePoint) this.state.pendingAction.target;
                  DevicePoint point = this.state.document.toDevicePoint(target.x, target.y, this.state.pageNum);
                  if(this.state.readMode) {
                     com.cylevex.pdf.lib.pdf.PageRenderer document = this.state.document;
                     int pageNum = this.state.pageNum;
                     BlockLayout blocks = document.pageStore.getSlotLayout(pageNum);
                     DevicePoint readPoint;
                     // Read mode uses the reflowed position of the text run at that point, since
                     // the original position no longer applies. A point outside any run maps to
                     // the page origin.
                     if(blocks != null) {
                        int x = point.x;
                        int y = point.y;
                        Vector chars = blocks.getChars();
                        SelectionRange range = blocks.rangeAt(x, y);
                        if(range != null) {
                           DeviceRect first = (DeviceRect) BlockLayout.rectsForRange(chars, range.start, range.end, true).elementAt(0);
                           readPoint = new DevicePoint(first.x, first.y);
                        } else {
                           readPoint = new DevicePoint(0, 0);
                        }
                     } else {
                        readPoint = new DevicePoint();
                     }
                     if(this.isVerticalScroll()) {
                        this.state.scroll.y = page.y + readPoint.y;
                        if(option == 1) {
                           this.state.scroll.x -= this.getWidth() / 2;
                           this.state.scroll.y -= this.getHeight() / 2;
                        }
                     } else {
                        this.state.scroll.x = page.x + readPoint.x;
                     }
                  } else {
                     Point viewPoint = this.pageToView(this.state.pageNum, (float) point.x, (float) point.y);
                     if(option == 1) {
                        viewPoint.x -= this.getWidth() / 2;
                        viewPoint.y -= this.getHeight() / 2;
                     }
                     this.scrollByOffset(viewPoint.x, viewPoint.y, 0);
                  }
               } else if(type == 2) {
                  // Target is "<match index>:<pattern>" searched in the page text.
                  String spec = (String) this.state.pendingAction.target;
                  // 58 is ':'. The text before it is the zero-based occurrence number and the rest
                  // is the search text.
                  int separator = spec.indexOf(58);
                  int matchIndex = Integer.parseInt(spec.substring(0, separator));
                  String pattern = spec.substring(separator + 1);
                  String text = this.state.document.getPageText(this.state.pageNum);
                  if(text != null) {
                     // Flag value 18 is LITERAL plus CASE_INSENSITIVE, so the search text is
                     // matched as plain text ignoring case. Example: "2:abc" selects the third
                     // occurrence of abc.
                     Matcher matcher = Pattern.compile(pattern, 18).matcher(text);
                     int count = 0;
                     while(matcher.find()) {
                        if(count == matchIndex) {
                           // SelectionRange ends are inclusive, hence end() - 1.
                           this.findRange = new SelectionRange(matcher.start(), matcher.end() - 1);
                           this.scrollToMatch(this.state.document.findTextRun(this.findRange, false, this.state.readMode, this.state.pageNum));
                           break;
                        }
                        count++;
                     }
                  }
               }
            } else if(!this.isVerticalScroll()) {
               // Type 5: end of the page, so its right or bottom edge meets the view edge.
               this.state.scroll.x = page.x + page.width - this.getWidth();
            } else {
               this.state.scroll.y = page.y + page.height - this.getHeight();
            }
         } else {
            // Rectangle target. Read mode scrolls along the scroll axis to the first reflowed
            // block inside it. Normal mode puts the target's top-left corner 10 dp inside the
            // view.
            DeviceRect target = (DeviceRect) this.state.pendingAction.target;
            if(this.state.readMode) {
               Vector<DeviceRect> rects = new Vector<>();
               rects.add(target);
               TextMatch match;
               if(type == 4) {
                  match = this.state.document.findBlocksInRegionWithFlag(rects, false, this.state.readMode, this.state.pageNum);
               } else if(type == 1) {
                  match = this.state.document.findBlocksInRegion(rects, this.state.readMode, this.state.pageNum);
               } else {
                  match = null;
               }
               if(match != null && match.rects != null) {
                  Rect rect = this.pageRect(this.state.pageNum, match.rects.firstElement());
                  if(this.isVerticalScroll()) {
                     this.state.scroll.y = page.y + rect.top;
                  } else {
                     this.state.scroll.x = page.x + rect.left;
                  }
               }
            } else {
               int margin = Strings.dpToPx(this.context, 10);
               Point point = this.pageToView(this.state.pageNum, (float) target.x, (float) target.y);
               this.scrollByOffset(point.x - margin, point.y - margin, 0);
            }
         }
         // Page syncing resumes and the action is cleared, so it runs at most once.
         this.updatePageOnScroll = true;
         PendingAction action = this.state.pendingAction;
         action.type = 0;
         action.target = null;
         this.clampScroll(false);
      }
   }

   /**
    * Scrolls so page sits properly in the view, and returns false when no move is needed. dx and
    * dy are amounts subtracted from the scroll, either animated over 500 ms or applied at once. In
    * a paging layout the page's leading or trailing edge is placed 5 px inside the view, or the
    * page is centered when it fits, depending on whether the move goes forward, back or stays on
    * the same page. Other layouts put the page origin at the margins.
    */
   final boolean alignToPage(int page, boolean animate) {
      DeviceRect rect = this.state.layout.getPageRect(page, false);
      int dy;
      int dx;
      if(this.isPagingLayout()) {
         int clientWidth = this.getClientWidth();
         int clientHeight = this.getClientHeight();
         if(this.isHorizontalScroll()) {
            // Subtracting dx puts the page's left edge 5 px from the view's left; endOffset would
            // put its right edge 5 px from the view's right. Example: a page at x 2000 with scroll
            // 1900 gives dx = -95 and scroll 1995.
            dx = this.state.scroll.x - rect.x + 5;
            int endOffset = this.state.scroll.x + clientWidth - rect.x - rect.width - 5;
            // A page that fits is centered. A later page aligns its start, and an earlier page
            // keeps endOffset, showing its end. The current page moves only to close a gap at one
            // edge.
            if(rect.width <= clientWidth) {
               endOffset = this.state.scroll.x - (rect.x - (clientWidth - rect.width) / 2);
            } else if(page >= this.state.pageNum) {
               if(page <= this.state.pageNum) {
                  if(endOffset <= 0) {
                     if(dx >= 0) {
                        endOffset = 0;
                     } else {
                        endOffset = dx;
                     }
                  }
               } else {
                  endOffset = dx;
               }
            }
            // Snapping to another page centers it when it is narrower than the view or fits
            // vertically. dy is set to scroll.y, which brings the vertical scroll to 0.
            if(this.settings.snapPages && page != this.state.pageNum) {
               if(rect.width < clientWidth || rect.height <= clientHeight) {
                  dx = this.state.scroll.x - (rect.x - (clientWidth - rect.width) / 2);
               }
               dy = this.state.scroll.y;
            } else {
               dx = endOffset;
               dy = 0;
            }
         } else {
            dy = this.state.scroll.y - rect.y + 5;
            int endOffset = this.state.scroll.y + clientHeight - rect.y - rect.height - 5;
            if(rect.height <= clientHeight) {
               endOffset = this.state.scroll.y - (rect.y - (clientHeight - rect.height) / 2);
            } else if(page >= this.state.pageNum) {
               if(page <= this.state.pageNum) {
                  if(endOffset <= 0) {
                     if(dy >= 0) {
                        endOffset = 0;
                     } else {
                        endOffset = dy;
                     }
                  }
               } else {
                  endOffset = dy;
               }
            }
            if(this.settings.snapPages && page != this.state.pageNum) {
               if(rect.width < clientWidth || rect.height <= clientHeight) {
                  dy = this.state.scroll.y - (rect.y - (clientHeight - rect.height) / 2);
               }
               dx = this.state.scroll.x;
            } else {
               dy = endOffset;
               dx = 0;
            }
         }
      } else if(page != this.state.pageNum) {
         // Non-paging layouts put the new page origin at the layout margins: the scroll becomes
         // rect minus margin on each axis.
         dx = this.state.scroll.x - rect.x + this.state.layout.marginX;
         int offsetY = this.state.scroll.y - rect.y;
         dy = this.state.layout.marginY + offsetY;
      } else {
         dx = 0;
         dy = 0;
      }
      if(dx == 0 && dy == 0) {
         return false;
      }
      if(animate) {
         if(this.blockerHelper != null) {
            this.state.layout.pageAt(this.state.scroll);
         }
         // Same sign convention as the immediate branch: the amounts are subtracted from the
         // scroll.
         this.scroller.smoothScrollBy(dx, dy, 500);
         this.animating = true;
      } else {
         this.state.scroll.x -= dx;
         this.state.scroll.y -= dy;
         this.invalidate();
      }
      return true;
   }

   /**
    * Clamps state.scroll into the legal range for the layout. wholeDocument lets the position
    * range over all pages. Otherwise read paging layouts snap to a screen, and paging layouts
    * confine the view to the current page, either centered or with 5 px of slack. Other layouts
    * allow 0 to content size minus client size.
    */
   private void clampScroll(boolean wholeDocument) {
      DevicePoint contentSize = this.state.layout.getContentSize();
      int clientWidth = this.getClientWidth();
      int clientHeight = this.getClientHeight();
      int minX = 0;
      int maxX = Math.max(0, contentSize.x - clientWidth);
      int maxY = Math.max(0, contentSize.y - clientHeight);
      int minY;
      // Read paging layout: screens are fixed scroll origins. Whole-document mode allows the first
      // to the last screen; otherwise the position snaps to the last screen origin at or before
      // it. Example: screens at y 0, 800 and 1600 with scroll 1000 give 800.
      if(this.isReadPagingLayout()) {
         DevicePoint first = this.state.layout.getFirstScreen();
         if(wholeDocument) {
            DevicePoint last = this.state.layout.getLastScreen();
            minX = first.x;
            minY = first.y;
            maxX = last.x;
            maxY = last.y;
         } else if(this.isVerticalScroll()) {
            maxY = first.y;
            for(DevicePoint screen = this.state.layout.nextScreen(first); screen != null; screen = this.state.layout.nextScreen(screen)) {
               if(screen.y <= this.state.scroll.y) {
                  maxY = screen.y;
               }
            }
            minY = maxY;
         } else {
            maxX = first.x;
            for(DevicePoint screen = this.state.layout.nextScreen(first); screen != null; screen = this.state.layout.nextScreen(screen)) {
               if(screen.x <= this.state.scroll.x) {
                  maxX = screen.x;
               }
            }
            minX = maxX;
            minY = 0;
         }
      } else if(this.isPagingLayout()) {
         // Current page only: a page that fits on the scroll axis is centered, and if one edge has
         // come more than 5 px into view the scroll is pinned with that edge 5 px in. On the cross
         // axis the page may move until its edge is the larger of half the spare room and 5 px
         // from the view edge.
         if(!wholeDocument) {
            DeviceRect rect = this.state.layout.getPageRect(this.state.pageNum, false);
            if(this.isHorizontalScroll()) {
               if(rect.width <= clientWidth) {
                  maxX = rect.x - (clientWidth - rect.width) / 2;
                  minX = maxX;
               } else if(rect.x - 5 > this.state.scroll.x) {
                  maxX = rect.x - 5;
                  minX = maxX;
               } else if(rect.x + rect.width + 5 < this.state.scroll.x + clientWidth) {
                  maxX = rect.x + rect.width + 5 - clientWidth;
                  minX = maxX;
               }
               minY = rect.y - Math.max((clientHeight - rect.height) / 2, 5);
               maxY = rect.y + rect.height + Math.max((clientHeight - rect.height) / 2, 5) - clientHeight;
            } else {
               int left = rect.x - Math.max((clientWidth - rect.width) / 2, 5);
               maxX = rect.x + rect.width + Math.max((clientWidth - rect.width) / 2, 5) - clientWidth;
               if(rect.height <= clientHeight) {
                  maxY = rect.y - (clientHeight - rect.height) / 2;
                  minY = maxY;
               } else if(rect.y - 5 <= this.state.scroll.y) {
                  if(rect.y + rect.height + 5 < this.state.scroll.y + clientHeight) {
                     maxY = rect.y + rect.height + 5 - clientHeight;
                     minY = maxY;
                  } else {
                     minY = 0;
                  }
               } else {
                  maxY = rect.y - 5;
                  minY = maxY;
               }
               minX = left;
            }
         } else if(!this.animating) {
            DeviceRect current = this.state.layout.getPageRect(this.state.layout.pageAt(this.state.scroll), false);
            DeviceRect firstPage = this.state.layout.getPageRect(1, false);
            DeviceRect lastPage = this.state.layout.getPageRect(this.getNumPages(), false);
            if(this.isHorizontalScroll()) {
               minX = firstPage.x - Math.max((clientWidth - firstPage.width) / 2, 5);
               maxX = Math.max(0, lastPage.x + lastPage.width + Math.max((clientWidth - lastPage.width) / 2, 5) - clientWidth);
               minY = current.y - Math.max((clientHeight - current.height) / 2, 5);
               maxY = Math.max(0, current.y + current.height + Math.max((clientHeight - current.height) / 2, 5) - clientHeight);
            } else {
               minX = current.x - Math.max((clientWidth - current.width) / 2, 5);
               maxX = Math.max(0, current.x + current.width + Math.max((clientWidth - current.width) / 2, 5) - clientWidth);
               minY = firstPage.y - Math.max((clientHeight - firstPage.height) / 2, 5);
               maxY = Math.max(0, lastPage.y + lastPage.height + Math.max((clientHeight - lastPage.height) / 2, 5) - clientHeight);
            }
         } else {
            minY = 0;
         }
      } else {
         minY = 0;
      }
      if(this.state.scroll.x < minX) {
         this.state.scroll.x = minX;
      } else if(this.state.scroll.x > maxX) {
         this.state.scroll.x = maxX;
      }
      // Below the minimum y the clamp is finished; only otherwise is the maximum checked.
      if(this.state.scroll.y < minY) {
         this.state.scroll.y = minY;
         return;
      }
      if(this.state.scroll.y > maxY) {
         this.state.scroll.y = maxY;
      }
   }

   /**
    * Paints the viewer. Once a document is loaded, it first relays out when the orientation, view
    * size or rotation changed. It then draws the layout and the overlays in this order:
    * highlights, drawing tool, search or find-range outlines, focused link, selection, key cursor,
    * magnifier and page-flip effect. Without a loaded document it fills the view and either starts
    * a pending open or shows the load error. invalidate calls it directly on the calling thread.
    */
   @Override
   protected void onDraw(Canvas canvas) {
      int width = this.getWidth();
      int height = this.getHeight();
      if(width > 0 && height > 0) {
         if(this.state != null && this.state.loaded && this.state.layout != null) {
            // An orientation of 0 in the layout means none has been recorded yet, so the first
            // draw never counts as a change.
            boolean orientationChanged = this.state.layout.orientation != 0
                  && this.state.layout.orientation != this.resources.getConfiguration().orientation;
            this.state.layout.orientation = this.resources.getConfiguration().orientation;
            int oldWidth = this.state.layout.viewWidth;
            int oldHeight = this.state.layout.viewHeight;
            boolean sizeChanged = width != oldWidth || height != oldHeight;
            boolean rotationChanged = this.state.rotation != this.state.layout.rotation;
            if(orientationChanged || sizeChanged || rotationChanged) {
               DeviceRect oldRect = this.state.layout.getPageRect(this.state.pageNum, false);
               // Scroll offset from the page origin before the relayout, used below to restore the
               // position in proportion.
               DevicePoint offset = new DevicePoint(this.state.scroll.x - oldRect.x, this.state.scroll.y - oldRect.y);
               int oldZoom = this.state.zoom;
               boolean fitPage;
               boolean actualSize;
               boolean fitWidth;
               boolean fitHeight;
               // On a size change, note which fit mode the zoom is in, either by code (0 fit page,
               // 1 actual size, 2 fit width, 3 fit height) or by an equal value, so the same fit
               // is recomputed for the new size.
               if(sizeChanged) {
                  fitPage = !this.state.readMode && this.state.zoom != 1 && this.state.zoom != 2 && this.state.zoom != 3
                        && (this.state.zoom == 0 || this.state.zoom == this.state.layout.getZoomFitPage());
                  actualSize = !this.state.readMode && this.state.zoom != 0 && this.state.zoom != 2 && this.state.zoom != 3
                        && (this.state.zoom == 1 || this.state.zoom == this.state.layout.getZoomActualSize());
                  fitWidth = this.isFitWidthZoom();
                  fitHeight = !this.state.readMode && this.state.zoom != 0 && this.state.zoom != 1 && this.state.zoom != 2
                        && (this.state.zoom == 3 || this.state.zoom == this.state.layout.getZoomFitHeight());
               } else {
                  fitHeight = false;
                  fitPage = false;
                  actualSize = false;
                  fitWidth = false;
               }
               // Rotation changes the page sizes, so the cache, sizes, layout and screens are
               // rebuilt in that order.
               if(rotationChanged) {
                  PageLayout layout = this.state.layout;
                  int rotation = this.state.rotation;
                  if(layout.rotation != rotation) {
                     layout.invalidateCache(true);
                     layout.rotation = rotation;
                     layout.recalcPageSizes();
                     layout.recalcLayout();
                     layout.resetScreens();
                  }
               }
               this.state.layout.setViewSize(width, height);
               this.state.layout.setBackground(this.getBackgroundDrawable());
               int newZoom;
               if(this.state.readMode) {
                  newZoom = this.state.readZoom;
               } else if(!orientationChanged && !rotationChanged) {
                  if(fitPage) {
                     newZoom = 0;
                  } else if(actualSize) {
                     newZoom = 1;
                  } else if(fitWidth) {
                     newZoom = 2;
                  } else if(fitHeight) {
                     newZoom = 3;
                  } else {
                     newZoom = Math.max(oldZoom, this.state.layout.getZoomFitPage());
                  }
               } else {
                  // Orientation or rotation change: use the default for the orientation, and in a
                  // paging layout at least the page-fit zoom.
                  newZoom = this.getOrientationZoomLevel();
                  if(this.isPagingLayout()) {
                     newZoom = Math.max(newZoom, this.state.layout.getPageFitZoom(this.state.pageNum));
                  }
               }
               this.applyZoomAndScroll(this.state.readMode, newZoom, null, 0);
               // If the layout still reports the current page and the zoom is not fit width, a
               // read-mode size change restores the old offset in proportion to the new page
               // length. Example: an offset of 500 in 2000 becomes 750 in 3000. Otherwise the page
               // is centered in the view.
               if(this.state.layout.pageAt((DevicePoint) null) == this.state.pageNum && !fitWidth) {
                  if(this.state.readMode && sizeChanged) {
                     DeviceRect rect = this.state.layout.getPageRect(this.state.pageNum, false);
                     if(this.isHorizontalScroll()) {
                        // long arithmetic keeps rect.width * offset from overflowing an int.
                        this.state.scroll.x = rect.x + (int) ((long) rect.width * offset.x / oldRect.width);
                        this.state.scroll.y = 0;
                     } else {
                        this.state.scroll.x = 0;
                        this.state.scroll.y = rect.y + (int) ((long) rect.height * offset.y / oldRect.height);
                     }
                  }
               } else {
                  DeviceRect rect = this.state.layout.getPageRect(this.state.pageNum, false);
                  this.state.scroll.x = rect.x + rect.width / 2 - this.getClientWidth() / 2;
                  this.state.scroll.y = rect.y + rect.height / 2 - this.getClientHeight() / 2;
               }
               this.clampScroll(false);
            }
            boolean drawContent;
            // Page content is skipped while zooming. In normal mode it is also skipped while the
            // page is not rendered, has no cached bitmap and the document is still rendering.
            if(!this.zooming) {
               if(!this.state.readMode && !this.state.pageRendered) {
                  com.cylevex.pdf.lib.pdf.PageRenderer document = this.state.document;
                  int page = this.state.pageNum;
                  com.cylevex.pdf.lib.pdf.PageRenderer.PageStore cache = document.pageStore;
                  boolean cached = page > 0 && page <= cache.slots.length && cache.slots[page] != null && cache.getSlotBitmap(page) != null;
                  if(!cached && this.state.document.isRendering()) {
                     drawContent = false;
                  } else {
                     drawContent = true;
                  }
               } else {
                  drawContent = true;
               }
            } else {
               drawContent = false;
            }
            // During a flip the page itself is drawn only in read mode; in normal mode the flip
            // bitmaps cover it.
            boolean drawPage = this.flipping ? this.state.readMode : drawContent;
            this.state.layout.draw(canvas, this.state.scroll, this.getPageMsg(), drawPage, false);
            this.drawHighlights(canvas);
            this.drawMode.draw(canvas);
            // An active search outlines every match and fills the current one. Otherwise the
            // single find range, if any, is outlined and filled.
            if(this.findManager.searching) {
               int current = this.findManager.matchIndex;
               int count = this.findManager.getMatchCount();
               for(int i = 0; i < count; i++) {
                  this.drawRegionOutline(canvas, this.findManager.getMatch(i), this.findColor, i == current);
               }
            } else if(this.findRange != null) {
               TextMatch match = this.state.document.findTextRun(this.findRange, false, this.state.readMode, this.state.pageNum);
               if(match != null) {
                  this.drawRegionOutline(canvas, match, this.findColor, true);
               }
            }
            int link = this.activeLink;
            boolean pressed = this.linkPressed;
            // The focused link is outlined, and filled only while pressed.
            if(this.linkCache.hasLinks() && link != -1) {
               this.drawRegionOutline(canvas, this.linkCache.get(link), 15169825, pressed);
            }
            this.drawSelection(canvas);
            // Modes 6 and 7 draw the cursor bitmap centered on selectionCursor, turned 90 degrees
            // about its own center for rotations of 90 and 270.
            if(this.touchMode == 6 || this.touchMode == 7) {
               Bitmap bitmap = BitmapFactory.decodeResource(this.resources, ResourceIds.getDrawableId("pdflib_cur_select_text"));
               Point point = this.pageToView(this.state.pageNum, (float) this.selectionCursor.x, (float) this.selectionCursor.y);
               int bitmapWidth = bitmap.getWidth();
               int bitmapHeight = bitmap.getHeight();
               int halfWidth = bitmapWidth / 2;
               int left = point.x - halfWidth;
               int halfHeight = bitmapHeight / 2;
               int top = point.y - halfHeight;
               if(this.state.rotation != 0 && this.state.rotation != 180) {
                  Matrix matrix = new Matrix();
                  matrix.postRotate(90.0F, halfWidth, halfHeight);
                  matrix.postTranslate(left, top);
                  canvas.drawBitmap(bitmap, matrix, null);
               } else {
                  canvas.drawBitmap(bitmap, left, top, null);
               }
            }
            if(this.magnifying && (this.touchMode == 4 || this.touchMode == 5)) {
               // scale is the zoom divided by 100. Below 100 the lens magnifies by 100 / scale.
               // Example: a zoom of 5000 gives scale 50 and factor 2, so a patch of about 96 x 46
               // px fills the 190 x 90 lens.
               int scale = (this.state.readMode ? this.state.readZoom : this.getZoomLevel()) / 100;
               float factor;
               if(scale < 100) {
                  factor = 100.0F / scale;
               } else {
                  factor = 1.0F;
               }
               Point center = new Point(this.touchPoint.x + this.touchOffset.x, this.touchPoint.y + this.touchOffset.y);
               int halfWidth = Math.round(190.0F / factor / 2.0F);
               int halfHeight = Math.round(90.0F / factor / 2.0F);
               // Source patch around the touch point plus touchOffset. The lens is the same patch
               // moved 115 px up and grown to 190 x 90, then pushed down if it would come within 5
               // px of the top.
               Rect source = new Rect(center.x - halfWidth, center.y - halfHeight, center.x + halfWidth, center.y + halfHeight);
               RectF lens = new RectF(source);
               lens.offset(0.0F, -115.0F);
               lens.inset(-(190 - source.width()) / 2, -(90 - source.height()) / 2);
               if(lens.top - 5.0F < 0.0F) {
                  lens.offset(0.0F, -(lens.top - 5.0F));
               }
               // The source is kept inside the layout bitmap's rows so drawBitmap samples real
               // content.
               if(source.top < 0) {
                  source.offset(0, -source.top);
               } else if(source.bottom > this.state.layout.bitmap.getHeight()) {
                  source.offset(0, this.state.layout.bitmap.getHeight() - source.bottom);
               }
               Paint paint = new Paint();
               paint.setFilterBitmap(true);
               canvas.drawBitmap(this.state.layout.bitmap, source, lens, paint);
               // Highlights and selection are redrawn inside the lens, clipped to it, with a
               // matrix that maps the source patch onto the lens.
               canvas.save();
               canvas.clipRect(lens);
               Matrix matrix = new Matrix();
               matrix.setRectToRect(new RectF(source), lens, Matrix.ScaleToFit.FILL);
               canvas.setMatrix(matrix);
               this.drawHighlights(canvas);
               this.drawSelection(canvas);
               canvas.restore();
               paint.setAntiAlias(true);
               // Speech-bubble frame around the magnifier.
               Path path = new Path();
               // Even-odd fill: the bubble outline with its 20 px pointer, minus the inner rounded
               // rectangle, leaves only a 5 px frame to fill, so the magnified content stays
               // visible.
               path.setFillType(Path.FillType.EVEN_ODD);
               lens.inset(-5.0F, -5.0F);
               path.moveTo(lens.centerX(), lens.bottom + 20.0F);
               path.lineTo(lens.centerX() - 15.0F, lens.bottom);
               path.lineTo(lens.left + 5.0F, lens.bottom);
               path.quadTo(lens.left, lens.bottom, lens.left, lens.bottom - 5.0F);
               path.lineTo(lens.left, lens.top + 5.0F);
               path.quadTo(lens.left, lens.top, lens.left + 5.0F, lens.top);
               path.lineTo(lens.right - 5.0F, lens.top);
               path.quadTo(lens.right, lens.top, lens.right, lens.top + 5.0F);
               path.lineTo(lens.right, lens.bottom - 5.0F);
               path.quadTo(lens.right, lens.bottom, lens.right - 5.0F, lens.bottom);
               path.lineTo(lens.centerX() + 15.0F, lens.bottom);
               path.close();
               lens.inset(5.0F, 5.0F);
               path.addRoundRect(lens, 5.0F, 5.0F, Path.Direction.CW);
               paint.setColor(-1);
               paint.setStyle(Paint.Style.FILL);
               canvas.drawPath(path, paint);
               paint.setColor(-16777216);
               paint.setStyle(Paint.Style.STROKE);
               canvas.drawPath(path, paint);
            }
            if(this.flipping) {
               // Keep the dragged corner strictly left of the right edge and between the top and
               // bottom; x is not limited on the left.
               RectF flip = this.flipRect;
               if(this.flipCorner.x >= flip.right) {
                  this.flipCorner.x = (int) flip.right - 1;
               }
               if(this.flipCorner.y < flip.top) {
                  this.flipCorner.y = (int) flip.top;
               } else if(this.flipCorner.y > flip.bottom) {
                  this.flipCorner.y = (int) flip.bottom;
               }
               Paint paint = new Paint();
               paint.setAntiAlias(true);
               // The fold line is the perpendicular bisector between the page corner and the dragged corner.
               PointF anchor = new PointF(flip.right, this.flipPointEnd.y);
               PointF mid = new PointF((anchor.x + this.flipCorner.x) / 2.0F, (anchor.y + this.flipCorner.y) / 2.0F);
               // Zero deltas become 0.001 so the slope calculation never divides by zero.
               float deltaY = anchor.y - this.flipCorner.y;
               float safeDeltaY = deltaY == 0.0F ? 0.001F : deltaY;
               float deltaX = this.flipCorner.x - anchor.x;
               float slope = -1.0F / (safeDeltaY / (deltaX == 0.0F ? 0.001F : deltaX));
               // Points where the fold line crosses each edge of the flip rect; a crossing that
               // falls outside the edge is null.
               float topX = mid.x + (mid.y - flip.top) / slope;
               PointF topHit;
               if(topX >= flip.left && topX <= flip.right) {
                  topHit = new PointF(topX, flip.top);
               } else {
                  topHit = null;
               }
               float bottomX = mid.x + (mid.y - flip.bottom) / slope;
               PointF bottomHit;
               if(bottomX >= flip.left && bottomX <= flip.right) {
                  bottomHit = new PointF(bottomX, flip.bottom);
               } else {
                  bottomHit = null;
               }
               float leftY = mid.y + (mid.x - flip.left) * slope;
               PointF leftHit;
               if(leftY >= flip.top && leftY <= flip.bottom) {
                  leftHit = new PointF(flip.left, leftY);
               } else {
                  leftHit = null;
               }
               float rightY = mid.y + (mid.x - flip.right) * slope;
               PointF rightHit;
               if(rightY >= flip.top && rightY <= flip.bottom) {
                  rightHit = new PointF(flip.right, rightY);
               } else {
                  rightHit = null;
               }
               // Each page corner is mirrored across the fold line: project it onto the line, then
               // reflect it as 2 * projection - corner. These mirrored corners outline the turned
               // flap.
               PointF leftProjection = projectPoint(mid.x, mid.y, flip.left, leftY, flip.left, flip.top);
               PointF foldTopLeft = new PointF(leftProjection.x - (flip.left - leftProjection.x), leftProjection.y + (leftProjection.y - flip.top));
               PointF topProjection = projectPoint(mid.x, mid.y, topX, flip.top, flip.right, flip.top);
               PointF foldTopRight = new PointF(topProjection.x - (flip.right - topProjection.x), topProjection.y + (topProjection.y - flip.top));
               PointF bottomRightProjection = projectPoint(mid.x, mid.y, bottomX, flip.bottom, flip.right, flip.bottom);
               PointF foldBottomRight = new PointF(bottomRightProjection.x - (flip.right - bottomRightProjection.x),
                     bottomRightProjection.y + (bottomRightProjection.y - flip.bottom));
               PointF bottomLeftProjection = projectPoint(mid.x, mid.y, bottomX, flip.bottom, flip.left, flip.bottom);
               PointF foldBottomLeft = new PointF(bottomLeftProjection.x - (flip.left - bottomLeftProjection.x),
                     bottomLeftProjection.y + (bottomLeftProjection.y - flip.bottom));
               // A mirrored corner belongs to the flap when its edges are cut by the fold and it
               // has not crossed the right edge. With a left-edge hit, the sign of the slope picks
               // top-left or bottom-left.
               boolean useTopRight = (leftHit != null || topHit != null) && foldTopRight.x <= flip.right;
               boolean useBottomRight = (leftHit != null || bottomHit != null) && foldBottomRight.x <= flip.right;
               boolean useBottomLeft;
               boolean useTopLeft;
               if(leftHit != null) {
                  if(slope <= 0.0F) {
                     useBottomLeft = false;
                     useTopLeft = true;
                  } else {
                     useBottomLeft = true;
                     useTopLeft = false;
                  }
               } else {
                  useBottomLeft = false;
                  useTopLeft = false;
               }
               PointF foldStart = leftHit;
               PointF foldEnd = bottomHit;
               Path fold;
               Path page;
               // Choose the fold's two edge crossings: top-bottom, top-right, top-left,
               // right-bottom, left-right or left-bottom. page is the unturned part of the rect
               // left of the fold. With no valid pair nothing is drawn.
               if(topHit == null || bottomHit == null) {
                  if(topHit != null && rightHit != null) {
                     page = new Path();
                     page.moveTo(flip.left, flip.top);
                     page.lineTo(topHit.x, flip.top);
                     page.lineTo(flip.right, rightHit.y);
                     page.lineTo(flip.right, flip.bottom);
                     page.lineTo(flip.left, flip.bottom);
                     fold = new Path();
                     fold.moveTo(topHit.x, topHit.y);
                     fold.lineTo(rightHit.x, rightHit.y);
                     foldStart = topHit;
                     foldEnd = rightHit;
                  } else if(topHit != null && leftHit != null) {
                     page = new Path();
                     page.moveTo(flip.left, flip.top);
                     page.lineTo(topHit.x, flip.top);
                     page.lineTo(flip.left, leftHit.y);
                     fold = new Path();
                     fold.moveTo(topHit.x, topHit.y);
                     fold.lineTo(leftHit.x, leftHit.y);
                     foldEnd = leftHit;
                     foldStart = topHit;
                  } else if(rightHit != null && bottomHit != null) {
                     page = new Path();
                     page.moveTo(flip.left, flip.top);
                     page.lineTo(flip.right, flip.top);
                     page.lineTo(flip.right, rightHit.y);
                     page.lineTo(bottomHit.x, flip.bottom);
                     page.lineTo(flip.left, flip.bottom);
                     fold = new Path();
                     fold.moveTo(rightHit.x, rightHit.y);
                     fold.lineTo(bottomHit.x, bottomHit.y);
                     foldStart = rightHit;
                  } else if(leftHit == null || rightHit == null) {
                     if(leftHit != null && bottomHit != null) {
                        page = new Path();
                        page.moveTo(flip.left, leftHit.y);
                        page.lineTo(bottomHit.x, flip.bottom);
                        page.lineTo(flip.left, flip.bottom);
                        fold = new Path();
                        fold.moveTo(leftHit.x, leftHit.y);
                        fold.lineTo(bottomHit.x, bottomHit.y);
                     } else {
                        fold = null;
                        page = null;
                        foldEnd = null;
                        foldStart = null;
                     }
                  } else {
                     page = new Path();
                     fold = new Path();
                     float x;
                     float y;
                     if(useBottomLeft) {
                        page.moveTo(flip.left, flip.top);
                        page.lineTo(flip.right, flip.top);
                        page.lineTo(flip.right, rightHit.y);
                        page.lineTo(flip.left, leftHit.y);
                        fold.moveTo(rightHit.x, rightHit.y);
                        x = leftHit.x;
                        y = leftHit.y;
                     } else {
                        page.moveTo(flip.left, leftHit.y);
                        page.lineTo(flip.right, rightHit.y);
                        page.lineTo(flip.right, flip.bottom);
                        page.lineTo(flip.left, flip.bottom);
                        fold.moveTo(leftHit.x, leftHit.y);
                        x = rightHit.x;
                        y = rightHit.y;
                     }
                     fold.lineTo(x, y);
                     foldEnd = rightHit;
                  }
               } else {
                  page = new Path();
                  page.moveTo(flip.left, flip.top);
                  page.lineTo(topHit.x, flip.top);
                  page.lineTo(bottomHit.x, flip.bottom);
                  page.lineTo(flip.left, flip.bottom);
                  fold = new Path();
                  fold.moveTo(topHit.x, topHit.y);
                  fold.lineTo(bottomHit.x, bottomHit.y);
                  foldStart = topHit;
               }
               // Drawing order: the front bitmap everywhere, the back bitmap clipped to the
               // unturned part, then the flap filled, the back bitmap mirrored onto it at alpha
               // 48, its outline, and a blurred shadow band along the fold.
               if(page != null && fold != null) {
                  page.close();
                  if(useBottomLeft) {
                     fold.lineTo(foldBottomLeft.x, foldBottomLeft.y);
                  }
                  if(useBottomRight) {
                     fold.lineTo(foldBottomRight.x, foldBottomRight.y);
                  }
                  if(useTopRight) {
                     fold.lineTo(foldTopRight.x, foldTopRight.y);
                  }
                  if(useTopLeft) {
                     fold.lineTo(foldTopLeft.x, foldTopLeft.y);
                  }
                  fold.close();
                  canvas.drawBitmap(this.flipFrontBitmap, 0.0F, 0.0F, paint);
                  canvas.save();
                  canvas.clipPath(page);
                  canvas.drawBitmap(this.flipBackBitmap, 0.0F, 0.0F, paint);
                  canvas.restore();
                  Matrix matrix = new Matrix();
                  // Maps the rect corners to their mirrored positions, so the flap shows a mirror
                  // image of the bitmap.
                  matrix.setPolyToPoly(new float[]{flip.right, flip.top, flip.left, flip.top, flip.left, flip.bottom, flip.right,
                        flip.bottom}, 0, new float[]{foldTopRight.x, foldTopRight.y, foldTopLeft.x, foldTopLeft.y, foldBottomLeft.x,
                        foldBottomLeft.y, foldBottomRight.x, foldBottomRight.y}, 0, 4);
                  paint.setStyle(Paint.Style.FILL);
                  paint.setColor(-1);
                  canvas.drawPath(fold, paint);
                  paint.setAlpha(48);
                  canvas.save();
                  canvas.clipPath(fold);
                  canvas.drawBitmap(this.flipBackBitmap, matrix, paint);
                  paint.setAlpha(255);
                  canvas.restore();
                  paint.setColor(-16777216);
                  paint.setStyle(Paint.Style.STROKE);
                  canvas.drawPath(fold, paint);
                  Path shadow = new Path();
                  double angle;
                  // Angle normal to the fold; the shadow band reaches 8 px to each side of it. A
                  // vertical fold uses pi, which gives a horizontal offset.
                  if(foldStart.x == foldEnd.x) {
                     angle = 3.141592653589793;
                  } else {
                     float foldWidth = foldEnd.x - foldStart.x;
                     angle = Math.atan((foldEnd.y - foldStart.y) / foldWidth) + 1.5707963267948966;
                  }
                  float offsetX = (float) Math.cos(angle) * 8.0F;
                  float offsetY = (float) Math.sin(angle) * 8.0F;
                  shadow.moveTo(foldStart.x - offsetX, foldStart.y - offsetY);
                  shadow.lineTo(foldEnd.x - offsetX, foldEnd.y - offsetY);
                  shadow.lineTo(foldEnd.x + offsetX, foldEnd.y + offsetY);
                  shadow.lineTo(foldStart.x + offsetX, foldStart.y + offsetY);
                  shadow.close();
                  // The shadow is clipped to the turned area plus the flap, so it does not darken
                  // the unturned part.
                  canvas.save();
                  canvas.clipRect(flip);
                  canvas.clipPath(page, Region.Op.DIFFERENCE);
                  canvas.clipPath(fold, Region.Op.UNION);
                  paint.setColor(-7829368);
                  paint.setMaskFilter(new BlurMaskFilter(8.0F, BlurMaskFilter.Blur.NORMAL));
                  paint.setStyle(Paint.Style.FILL);
                  canvas.drawPath(shadow, paint);
                  canvas.restore();
               }
            }
            return;
         }
         // No loaded document: fill the view, then either start the open requested by openPending,
         // post event 3 when already loaded, or show the load error.
         Paint paint = new Paint();
         paint.setColor(-16777216);
         Rect rect = new Rect(0, 0, width, height);
         canvas.drawRect(rect, paint);
         if(this.state != null) {
            // openPending is cleared first, so the open starts only once even though the view
            // redraws often.
            if(this.state.openPending) {
               this.state.openPending = false;
               if(this.state.loaded) {
                  this.state.messenger.postEvent(3, 0);
                  return;
               }
               this.openDocument(this.state.filePath, this.state.password);
               return;
            }
            if(this.state.loadFailed) {
               PageLayout.drawMessage(canvas, rect, this.resources.getString(ResourceIds.getStringId("pdflib_msg_err_loading_file")));
            }
         }
      }
   }

   /**
    * Before the framework saves state, a search running with its progress dialog is finished and
    * the page requested again, the page toast is cancelled and the reading position is stored
    * through saveViewState.
    */
   @Override
   protected Parcelable onSaveInstanceState() {
      if(this.findManager.searching && this.findManager.progressDialog != null) {
         this.findManager.finishSearch();
         this.goToPage(this.state.pageNum, null, false, true);
      }
      if(this.pageToast != null) {
         this.pageToast.cancel();
      }
      this.saveViewState();
      return super.onSaveInstanceState();
   }

   /**
    * Routes touches once a document is loaded. The gates come first: a running flip, active
    * speech, a long press in progress, the selection popup and the drawing tool can each consume
    * the event. Then touchMode selects selection handling (handles, block picking, dragging,
    * long-press selection). Otherwise the gesture detector handles taps, drags and flings, and
    * this method handles alignment at lift and two-finger pinch zoom. Actions are the MotionEvent
    * codes 0 down, 1 up, 2 move and 3 cancel.
    */
   @Override
   public boolean onTouchEvent(MotionEvent event) {
      if(this.state != null && this.state.layout != null && this.state.loaded) {
         if(this.flipping && !this.flipTouchEnabled) {
            return true;
         }
         if(this.blockWhileSpeaking(true)) {
            return true;
         }
         int x = (int) event.getX();
         int y = (int) event.getY();
         this.touchPoint.set(x, y);
         if(event.getAction() == 3) {
            this.magnifying = false;
         } else if(event.getAction() == 0) {
            this.updatePageOnScroll = false;
            this.touchDownTime = System.currentTimeMillis();
            this.downScroll.x = this.state.scroll.x;
            this.downScroll.y = this.state.scroll.y;
            this.magnifying = true;
            // Layout flag bit 1: the page under the finger becomes current at once, and at lift
            // the page does not follow the scroll.
            if((this.state.layout.flags & 1) == 1) {
               DevicePoint point = new DevicePoint(x, y);
               int page = this.state.layout.pageAtViewPoint(point);
               if(page != this.state.pageNum) {
                  this.goToPage(page, null, false, true);
               }
            }
         } else if(event.getAction() == 1) {
            this.updatePageOnScroll = (this.state.layout.flags & 1) != 1;
            this.magnifying = false;
         }
         if(this.longPressActive) {
            if(event.getAction() == 1) {
               this.longPressActive = false;
            }
            return true;
         }
         // Any new down, lift or pinch cancels a long press that is still pending.
         if(event.getAction() == 0 || event.getAction() == 1 || this.pinchState != 0) {
            this.longPressHandler.removeMessages(0);
         }
         // The popup gets the event first, in coordinates relative to its content view.
         if(this.linkPopup != null) {
            int[] location = new int[2];
            this.linkPopup.getContentView().getLocationOnScreen(location);
            MotionEvent popupEvent = MotionEvent.obtain(event);
            popupEvent.setLocation(event.getRawX() - location[0], event.getRawY() - location[1]);
            if(this.linkPopup.getContentView().onTouchEvent(popupEvent)) {
               return true;
            }
         }
         if(this.drawMode.onTouch(event)) {
            return true;
         }
         // A tool that finished during this event is swapped for a fresh one.
         if(this.drawMode.isDone()) {
            this.resetDrawMode(false);
         }
         if(event.getAction() == 0) {
            if(this.touchMode != 6 && this.touchMode != 7) {
               // With a text selection and handles shown, a down near a handle starts dragging
               // that end. The grab range is four times the handle radius: 80 px at 480 dpi, where
               // the radius is 480 / 24 = 20, or 52 px with bitmap handles.
               if(this.touchMode == 2 && this.state.selectionHandles) {
                  int radius;
                  if(this.selectLeftHandle != null) {
                     radius = 13;
                  } else {
                     radius = this.getSelectionHandleRadius();
                  }
                  TextMatch match = this.state.document.findTextRun(this.selection, false, this.state.readMode, this.state.pageNum);
                  if(match.rects.size() > 0) {
                     DeviceRect first = match.rects.firstElement();
                     // Direction 0, or read mode, means upright text, with handles above the start
                     // and below the end as drawSelectionHandles draws them; other directions put
                     // the handles beside the run.
                     boolean firstUpright = this.state.readMode || match.directions.firstElement().intValue() == 0;
                     Point startHandle;
                     if(firstUpright) {
                        startHandle = this.pageToView(this.state.pageNum, (float) first.x, (float) first.y);
                        startHandle.y -= radius;
                     } else {
                        startHandle = this.pageToView(this.state.pageNum, (float) (first.x + first.width), (float) first.y);
                        startHandle.x += radius;
                     }
                     DeviceRect last = match.rects.lastElement();
                     boolean lastUpright = this.state.readMode || match.directions.lastElement().intValue() == 0;
                     Point endHandle;
                     if(lastUpright) {
                        endHandle = this.pageToView(this.state.pageNum, (float) (last.x + last.width), (float) (last.y + last.height));
                        endHandle.y += radius;
                     } else {
                        endHandle = this.pageToView(this.state.pageNum, (float) last.x, (float) (last.y + last.height));
                        endHandle.x -= radius;
                     }
                     double startDistance = Math.sqrt((x - startHandle.x) * (x - startHandle.x) + (y - startHandle.y) * (y - startHandle.y));
                     double endDistance = Math.sqrt((x - endHandle.x) * (x - endHandle.x) + (y - endHandle.y) * (y - endHandle.y));
                     double grabRange = radius * 4;
                     // Grabbing the start handle moves the anchor to the end of the selection and
                     // the cursor to its start, so the drag reshapes the start.
                     if(startDistance <= grabRange) {
                        if(firstUpright) {
                           this.selectionAnchor.x = last.x + last.width;
                           this.selectionAnchor.y = last.y + last.height / 2;
                           this.selectionCursor.x = first.x;
                           this.selectionCursor.y = first.y + first.height / 2;
                        } else {
                           this.selectionAnchor.x = last.x + last.width / 2;
                           this.selectionAnchor.y = last.y + last.height;
                           this.selectionCursor.x = first.x + first.width / 2;
                           this.selectionCursor.y = first.y;
                        }
                        Point cursorView = this.pageToView(this.state.pageNum, (float) this.selectionCursor.x, (float) this.selectionCursor.y);
                        // The offset from finger to cursor keeps the handle where it was instead
                        // of jumping under the fingertip.
                        this.touchOffset.x = cursorView.x - x;
                        this.touchOffset.y = cursorView.y - y;
                        this.touchMode = 4;
                        this.dismissPopup();
                        return true;
                     }
                     if(endDistance <= grabRange) {
                        if(lastUpright) {
                           this.selectionAnchor.x = first.x;
                           this.selectionAnchor.y = first.y + first.height / 2;
                           this.selectionCursor.x = last.x + last.width;
                           this.selectionCursor.y = last.y + last.height / 2;
                        } else {
                           this.selectionAnchor.x = first.x + first.width / 2;
                           this.selectionAnchor.y = first.y;
                           this.selectionCursor.x = last.x + last.width / 2;
                           this.selectionCursor.y = last.y + last.height;
                        }
                        Point cursorView = this.pageToView(this.state.pageNum, (float) this.selectionCursor.x, (float) this.selectionCursor.y);
                        this.touchOffset.x = cursorView.x - x;
                        this.touchOffset.y = cursorView.y - y;
                        this.touchMode = 4;
                        this.dismissPopup();
                        return true;
                     }
                  }
               }
            } else {
               // A touch in a key cursor mode switches to drag selection.
               this.touchMode = 4;
               this.resetDrawMode(false);
               this.dismissPopup();
               this.invalidate();
            }
         }
         // Block picking: down finds the block under the finger, a move off that block clears it,
         // and lift finishes the selection.
         if(this.touchMode == 3) {
            if(event.getAction() == 0) {
               Point point = this.viewToPage(this.state.pageNum, event);
               this.selectedBlock = this.state.document.findBlock(point, this.state.readMode, this.state.pageNum);
               if(this.selectedBlock == null) {
                  return true;
               }
            } else {
               if(event.getAction() != 2) {
                  if(event.getAction() == 1) {
                     this.finishSelection();
                  }
                  return true;
               }
               if(this.selectedBlock == null) {
                  return true;
               }
               Point point = this.viewToPage(this.state.pageNum, event);
               if(this.selectedBlock == this.state.document.findBlock(point, this.state.readMode, this.state.pageNum)) {
                  return true;
               }
               this.selectedBlock = null;
            }
            this.invalidate();
            return true;
         }
         // Drag selection: down sets both ends at the finger, moves extend the cursor (shifted by
         // touchOffset) and select again, and lift finishes. An empty result ends the mode unless
         // selections are locked.
         if(this.touchMode == 4) {
            if(event.getAction() == 0) {
               Point point = this.viewToPage(this.state.pageNum, event);
               this.selectionAnchor.x = this.selectionCursor.x = point.x;
               this.selectionAnchor.y = this.selectionCursor.y = point.y;
            } else if(event.getAction() == 2) {
               Point point = this.viewToPage(this.state.pageNum, (float) (x + this.touchOffset.x), (float) (y + this.touchOffset.y));
               this.selectionCursor.x = point.x;
               this.selectionCursor.y = point.y;
               this.selection = this.state.document.selectRange(this.selectionAnchor, this.selectionCursor, false, this.state.readMode,
                     this.isSelectionLocked(), false, this.state.pageNum);
               this.invalidate();
            } else if(event.getAction() == 1) {
               if(this.selection != null) {
                  this.finishSelection();
               } else if(!this.isSelectionLocked()) {
                  this.touchMode = 0;
                  this.postInvalidate();
               }
            }
            return true;
         }
         // Long-press selection: the selection is redone at the finger's point on each move until
         // lift.
         if(this.touchMode == 5) {
            if(event.getAction() == 2) {
               Point point = this.viewToPage(this.state.pageNum, event);
               this.selection = this.state.document.selectRange(point, point, false, this.state.readMode, this.isSelectionLocked(), true, this.state.pageNum);
               this.invalidate();
            } else if(event.getAction() == 1) {
               if(this.selection != null) {
                  this.finishSelection();
               } else {
                  this.touchMode = 0;
                  this.postInvalidate();
               }
            }
            return true;
         }
         // Taps, drags and flings go to the detector only while no pinch is running.
         if(this.pinchState == 0) {
            this.gestureDetector.onTouchEvent(event);
         }
         if(event.getAction() == 1) {
            if(this.toolBar != null && this.pinchState == 0 && this.getAnimation() == null) {
               this.toolBar.setVisibleAnimated(true);
            }
            if(this.pinchState != 0) {
               this.pinchState = 0;
               this.invalidate();
            }
            // Paging layout: when no animation runs, align the page under the scroll; if nothing
            // needed aligning but that page is not current, make it current. Other layouts just
            // let the page follow the scroll.
            if(this.isPagingLayout()) {
               if(!this.scroller.animating) {
                  int page = this.state.layout.pageAt(this.state.scroll);
                  if(!this.alignToPage(page, this.flingEnabled) && this.state.pageNum != page) {
                     this.syncCurrentPage();
                  }
               }
            } else {
               this.syncCurrentPage();
            }
            // A touch longer than a tap may have moved the view, so the selection menu is
            // repositioned.
            if(System.currentTimeMillis() - this.touchDownTime > ViewConfiguration.getTapTimeout()) {
               this.postSelectionMenuUpdate();
            }
         } else if(event.getAction() == 2) {
            Context viewContext = this.context;
            // Before API 7 the multitouch feature check is not available, so multitouch is assumed
            // to be present.
            if((Build.VERSION.SDK_INT >= 7
                  ? viewContext.getPackageManager().hasSystemFeature("android.hardware.touchscreen.multitouch") : true)
                  && event.getPointerCount() > 1) {
               int x0 = (int) event.getX(0);
               int y0 = (int) event.getY(0);
               int x1 = (int) event.getX(1);
               int y1 = (int) event.getY(1);
               int distance = (int) Math.sqrt(Math.pow(x1 - x0, 2.0) + Math.pow(y1 - y0, 2.0));
               // Pinch start: the page under the finger midpoint becomes current, and its page
               // point is kept as the zoom center. Normal-mode limits come from settings codes 1
               // to 4 (fit page, actual size, fit width, fit height), or code * 100 for other
               // codes.
               if(this.pinchState == 0) {
                  DevicePoint center = new DevicePoint((x0 + x1) / 2, (y0 + y1) / 2);
                  int page = this.state.layout.pageAtViewPoint(center);
                  if(page != this.state.pageNum) {
                     this.goToPage(page, null, false, true);
                  }
                  this.pinchCenter = this.viewToPage(this.state.pageNum, (float) center.x, (float) center.y);
                  this.pinchDistance = distance;
                  if(this.state.readMode) {
                     this.pinchMinZoom = this.state.readZoomLevels[0];
                     this.pinchMaxZoom = this.state.readZoomLevels[this.state.readZoomLevels.length - 1];
                     this.pinchZoom = this.state.readZoom;
                  } else {
                     this.pinchMinZoom = this.state.layout.getZoomFitPage();
                     this.pinchMaxZoom = this.state.zoomLevels[this.state.zoomLevels.length - 1];
                     int minCode = this.settings.minZoom;
                     this.pinchMinZoom = minCode == 1 ? this.state.layout.getZoomFitPage() : minCode == 2 ? this.state.layout.getZoomActualSize()
                           : minCode == 3 ? this.state.layout.getZoomFitWidth() : minCode == 4 ? this.state.layout.getZoomFitHeight() : minCode * 100;
                     int maxCode = this.settings.maxZoom;
                     this.pinchMaxZoom = maxCode == 1 ? this.state.layout.getZoomFitPage() : maxCode == 2 ? this.state.layout.getZoomActualSize()
                           : maxCode == 3 ? this.state.layout.getZoomFitWidth() : maxCode == 4 ? this.state.layout.getZoomFitHeight() : maxCode * 100;
                     if(this.isPagingLayout()) {
                        this.pinchMinZoom = Math.max(this.pinchMinZoom, this.state.layout.getPageFitZoom(this.state.pageNum));
                     }
                     this.pinchZoom = this.getZoomLevel();
                  }
                  this.pinchState = 1;
                  if(this.toolBar != null) {
                     this.toolBar.setVisibleAnimated(false);
                  }
               } else if(this.pinchState == 1) {
                  // The scale is relative to the previous move. Example: spacing going from 200 to
                  // 220 turns zoom 10000 into 11000, which is then clamped to the limits.
                  float scale = (float) distance / this.pinchDistance;
                  this.pinchZoom = Math.round(this.pinchZoom * scale);
                  if(this.pinchZoom < this.pinchMinZoom) {
                     this.pinchZoom = this.pinchMinZoom;
                  } else if(this.pinchZoom > this.pinchMaxZoom) {
                     this.pinchZoom = this.pinchMaxZoom;
                  }
                  // Read mode has only discrete levels, so the nearest one is used, and the
                  // relayout happens only when it changes.
                  if(this.state.readMode) {
                     int nearest = this.state.readZoom;
                     int bestDifference = Integer.MAX_VALUE;
                     for(int i = 0; i < this.state.readZoomLevels.length; i++) {
                        int difference = Math.abs(this.state.readZoomLevels[i] - this.pinchZoom);
                        if(difference < bestDifference) {
                           nearest = this.state.readZoomLevels[i];
                           bestDifference = difference;
                        }
                     }
                     if(nearest != this.state.readZoom) {
                        this.applyZoomAndScroll(true, nearest, null, 0);
                        this.state.layout.invalidateCache(true);
                        this.state.layout.draw(null, this.state.scroll, this.getPageMsg(), true, false);
                     }
                  } else if(this.pinchZoom != this.state.zoom) {
                     Point point = this.pageToView(this.state.pageNum, (float) this.pinchCenter.x, (float) this.pinchCenter.y);
                     this.applyZoomAndScroll(false, this.pinchZoom, new DevicePoint(point.x, point.y), 3);
                     this.invalidate();
                  }
                  this.pinchDistance = distance;
               }
            }
         }
         return true;
      }
      return false;
   }

   /**
    * Follows the link at index in linkCache. Kind 3 carries an action. A go-to action navigates to
    * its destination point and adds a history entry. A named action maps FirstPage, PrevPage,
    * NextPage and LastPage to a page, and other names to the current page, then navigates to that
    * page's offset. Kind 4 opens its text as a URI.
    */
   private void activateLink(int index) {
      TextMatch link = this.linkCache.get(index);
      if(link.kind == 3) {
         if(link.action instanceof GotoAction) {
            LinkDestination destination = new LinkDestination((GotoAction) link.action, this.state.document);
            if(destination.hasTarget()) {
               this.queueNavigation(destination.getPageIndex(), 9, destination.getPoint(), 0, true);
            }
            return;
         }
         if(link.action instanceof NamedAction) {
            String name = ((NamedAction) link.action).name;
            int page = this.state.pageNum;
            int target = 1;
            if(!name.equals("FirstPage")) {
               if(name.equals("PrevPage")) {
                  page = Math.max(1, this.state.pageNum - 1);
               } else if(name.equals("NextPage")) {
                  page = Math.min(this.getNumPages(), this.state.pageNum + 1);
               } else if(name.equals("LastPage")) {
                  page = this.getNumPages();
               }
               target = page;
            }
            try {
               // A page number the document rejects leaves the view where it is.
               this.queueNavigation(target, 9, new DevicePoint(0, this.state.document.getPageOffset(target)), 0, true);
            } catch (BadPageNumException e) {
               e.printStackTrace();
               return;
            }
         }
      } else if(link.kind == 4) {
         this.openUri(link.text);
      }
   }

   public int getFreehandColor() {
      return this.settings.freehandColor;
   }

   /**
    * Scales the width setting by 300/7200; example: 480 gives 20.
    */
   public float getFreehandWidth() {
      return this.settings.freehandWidth * 300 / 7200;
   }

   /**
    * Paints blockerHelper's hits once the page has loaded, unless the helper reports them hidden.
    * Hits with zero alpha are skipped. Type-3 hits are freehand strokes drawn as polylines. Other
    * types become rectangles through toBlockerResult and are filled; style 3 draws a 3 px
    * underline at the baseline instead of filling the box.
    */
   private void drawHighlights(Canvas canvas) {
      if(this.blockerHelper != null && this.state.pageLoaded) {
         Vector<PageRenderer.SearchHit> hits = this.blockerHelper.getHits();
         if(hits != null) {
            Paint paint = new Paint();
            Enumeration<PageRenderer.SearchHit> enumeration = hits.elements();
            while(enumeration.hasMoreElements()) {
               PageRenderer.SearchHit hit = enumeration.nextElement();
               if(!this.blockerHelper.isHidden()) {
                  paint.reset();
                  // Keeps only the alpha byte of the color.
                  int alpha = hit.color & ~0xffffff;
                  if(alpha != 0) {
                     paint.setColor(hit.color);
                     if(hit.type == 3) {
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeJoin(Paint.Join.ROUND);
                        paint.setStrokeCap(Paint.Cap.ROUND);
                        // Stroke width and points are scaled by 300/7200 into page coordinates,
                        // and the width also by current over base dpi to follow the zoom.
                        paint.setStrokeWidth(hit.width * 300 / 7200 * this.state.layout.dpiX / this.state.layout.baseDpiX);
                        for(int[] stroke : hit.strokes) {
                           Path path = new Path();
                           for(int i = 0; i < stroke.length; i += 2) {
                              Point point = this.pageToView(this.state.pageNum, stroke[i] * 300.0F / 7200.0F, stroke[i + 1] * 300.0F / 7200.0F);
                              if(i == 0) {
                                 path.moveTo(point.x, point.y);
                              } else {
                                 path.lineTo(point.x, point.y);
                              }
                           }
                           canvas.drawPath(path, paint);
                        }
                        continue;
                     }
                     // An alpha of exactly 255 draws in MULTIPLY mode, so the page underneath
                     // darkens rather than being covered; other alphas use normal blending.
                     paint.setXfermode(alpha == -16777216 ? new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY) : null);
                     boolean underline = hit.style == 3;
                     paint.setStyle(Paint.Style.FILL);
                     TextMatch match = this.toBlockerResult(hit);
                     if(match != null && match.rects != null) {
                        int size = match.rects.size();
                        for(int i = 0; i < size; i++) {
                           DeviceRect deviceRect = match.rects.elementAt(i);
                           Rect rect = this.pageRect(this.state.pageNum, deviceRect);
                           if(underline) {
                              // Underline: a 3 px bar at the baseline when one is known, else at
                              // the bottom of the box.
                              deviceRect.y = match.baselines != null ? match.baselines.elementAt(i).intValue() : deviceRect.y + deviceRect.height;
                              deviceRect.height = 3;
                              rect = this.pageRect(this.state.pageNum, deviceRect);
                           }
                           // Extends the rectangle by one pixel at the bottom.
                           rect.bottom++;
                           // Rectangles outside the clip are skipped, and nothing is drawn while
                           // the helper is suspended.
                           if(!canvas.quickReject(rect.left, rect.top, rect.right, rect.bottom,
                                 Canvas.EdgeType.AA) && !this.blockerHelper.isSuspended()) {
                              canvas.drawRect(rect, paint);
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Turns a hit's rectangles into a TextMatch in base-dpi page coordinates by scaling each value
    * by baseDpi / 7200. Example: at a base dpi of 72, 7200 becomes 72. Types 2 and 1 are resolved
    * against the page's blocks, type 3 keeps the raw rectangles outside read mode, and anything
    * else gives null.
    */
   private TextMatch toBlockerResult(PageRenderer.SearchHit hit) {
      Vector<Rect> rects = hit.rects;
      Vector<DeviceRect> deviceRects = new Vector<>(rects.size());
      Enumeration<Rect> enumeration = rects.elements();
      while(enumeration.hasMoreElements()) {
         Rect rect = enumeration.nextElement();
         deviceRects.add(new DeviceRect(rect.left * this.state.layout.baseDpiX / 7200, rect.top * this.state.layout.baseDpiY / 7200,
               rect.width() * this.state.layout.baseDpiX / 7200, rect.height() * this.state.layout.baseDpiY / 7200));
      }
      if(hit.type == 2) {
         return this.state.document.findBlocksInRegion(deviceRects, this.state.readMode, this.state.pageNum);
      }
      if(hit.type == 1) {
         return this.state.document.findBlocksInRegionWithFlag(deviceRects, false, this.state.readMode, this.state.pageNum);
      }
      if(hit.type == 3 && !this.state.readMode) {
         return new TextMatch(deviceRects, 1);
      }
      return null;
   }

   /**
    * Selection mode 1 locks selections: finishing does not keep handles, and a drag that yields
    * nothing does not reset the mode.
    */
   private boolean isSelectionLocked() {
      return this.settings != null && this.settings.selectionMode == 1;
   }

   /**
    * Shows the menu only when a text selection exists and settings supply a menu.
    */
   final void updateSelectionMenu() {
      if(this.selection != null && this.settings.selectionMenu != null) {
         this.showSelectionMenu(false);
      }
   }

   /**
    * Finds the highest and lowest selection rectangles that are on screen and shows the menu
    * between their centers, keeping the popup in linkPopup. A selection entirely off screen shows
    * nothing. Choosing an item dismisses the popup, and the dismissal clears linkPopup.
    */
   private void showSelectionMenu(boolean unused) {
      boolean visible = false;
      Rect view = new Rect(0, 0, this.getClientWidth(), this.getClientHeight());
      int topX = view.centerX();
      int top = this.getClientHeight();
      int bottomX = view.centerX();
      Enumeration<DeviceRect> enumeration = this.state.document.findTextRun(this.selection, false, this.state.readMode, this.state.pageNum).rects.elements();
      int bottom = 0;
      while(enumeration.hasMoreElements()) {
         Rect rect = this.pageRect(this.state.pageNum, enumeration.nextElement());
         // intersect clips rect to the view, so the positions are measured on the visible part.
         if(rect.intersect(view)) {
            if(rect.top < top) {
               topX = rect.centerX();
               top = rect.top;
            }
            if(rect.bottom > bottom) {
               bottomX = rect.centerX();
               bottom = rect.bottom;
            }
            visible = true;
         }
      }
      if(!visible) {
         return;
      }
      if(this.settings.selectionMenu != null) {
         this.linkPopup = new SelectionPopup(this, this.settings.selectionMenu, null, false, 1, new SelectionPopup.Listener() {
            @Override
            public final void onItemSelected(int item) {
               RenderView.this.dismissPopup();
            }
         });
      }
      if(this.linkPopup != null) {
         this.linkPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public final void onDismiss() {
               RenderView.this.linkPopup = null;
            }
         });
         this.linkPopup.show(new Point(topX, top), new Point(bottomX, bottom));
      }
   }

   /**
    * Collects hits with a visible color that cover the view point (x, y). A hit is added once for
    * each of its rectangles that contains the point; callers only test whether the result is
    * empty.
    */
   private Vector<PageRenderer.SearchHit> hitHighlightsAt(int x, int y) {
      Vector<PageRenderer.SearchHit> found = new Vector<>();
      if(this.blockerHelper != null && this.state.pageLoaded) {
         Vector<PageRenderer.SearchHit> hits = this.blockerHelper.getHits();
         if(hits != null) {
            Enumeration<PageRenderer.SearchHit> enumeration = hits.elements();
            while(enumeration.hasMoreElements()) {
               PageRenderer.SearchHit hit = enumeration.nextElement();
               if((hit.color & ~0xffffff) != 0) {
                  TextMatch match = this.toBlockerResult(hit);
                  if(match != null && match.rects != null) {
                     Enumeration<DeviceRect> rects = match.rects.elements();
                     while(rects.hasMoreElements()) {
                        if(this.pageRect(this.state.pageNum, rects.nextElement()).contains(x, y)) {
                           found.add(hit);
                        }
                     }
                  }
               }
            }
         }
      }
      return found;
   }

   /**
    * True when the flip animation is on and either read mode is active or page fits the view in
    * both dimensions; false whenever the animation is off.
    */
   private boolean isFullViewPage(int page) {
      boolean flipAnimation = this.settings.flipAnimation;
      boolean result = true;
      if(flipAnimation) {
         if(this.state.readMode) {
            return true;
         }
         DeviceRect rect = this.state.layout.getPageRect(page, false);
         if(rect.width > this.getWidth() || rect.height > this.getHeight()) {
            return false;
         }
      } else {
         result = false;
      }
      return result;
   }

   /**
    * Plays the page-curl animation and moves one screen (read mode) or one page forward or back.
    * State and bitmaps are set up first, then a 750 ms loop on the calling thread moves flipCorner
    * and draws each frame synchronously; afterwards goToPage makes a new page current. With
    * nothing to flip to, flipping stays false and nothing happens.
    */
   private void runFlipAnimation(boolean forward) {
      int targetPage = this.state.pageNum;
      Bitmap bitmap;
      if(forward) {
         if(this.state.readMode && this.state.layout.nextScreen(this.state.scroll) != null) {
            this.flipping = true;
            this.flipRect = new RectF(0.0F, 0.0F, this.getClientWidth(), this.getClientHeight());
            // Read mode with another screen on this page: flip within the page by jumping the
            // scroll to that screen.
            this.state.scroll = this.state.layout.nextScreen(this.state.scroll);
         } else if(this.state.pageNum < this.getNumPages()) {
            this.flipping = true;
            if(this.state.readMode) {
               this.flipRect = new RectF(0.0F, 0.0F, this.getClientWidth(), this.getClientHeight());
            } else {
               this.flipRect = this.state.layout.getPageRect(this.state.pageNum, false).toRectF();
               this.flipRect.offset(-this.state.scroll.x, -this.state.scroll.y);
            }
            targetPage = this.state.pageNum + 1;
            DeviceRect rect = this.state.layout.getPageRect(targetPage, false);
            // Center the target page horizontally; goToPage after the animation does the rest.
            this.state.scroll.x = rect.x - (this.getClientWidth() - rect.width) / 2;
         }
         if(this.flipping) {
            // Forward keeps the live layout bitmap in front and a copy behind; backward takes a
            // copy for the front and puts the live bitmap behind.
            this.flipFrontBitmap = this.state.layout.bitmap;
            bitmap = this.state.layout.bitmap.copy(this.state.layout.bitmap.getConfig(), false);
            this.flipBackBitmap = bitmap;
         }
      } else {
         if(this.state.readMode && this.state.layout.previousScreen(this.state.scroll) != null) {
            this.flipping = true;
            this.flipRect = new RectF(0.0F, 0.0F, this.getClientWidth(), this.getClientHeight());
            this.state.scroll = this.state.layout.previousScreen(this.state.scroll);
         } else if(this.state.pageNum > 1) {
            this.flipping = true;
            if(this.state.readMode) {
               this.flipRect = new RectF(0.0F, 0.0F, this.getClientWidth(), this.getClientHeight());
            } else {
               this.flipRect = this.state.layout.getPageRect(this.state.pageNum, false).toRectF();
               this.flipRect.offset(-this.state.scroll.x, -this.state.scroll.y);
            }
            targetPage = this.state.pageNum - 1;
            DeviceRect rect = this.state.layout.getPageRect(targetPage, false);
            this.state.scroll.x = rect.x - (this.getClientWidth() - rect.width) / 2;
         }
         if(this.flipping) {
            this.flipFrontBitmap = this.state.layout.bitmap.copy(this.state.layout.bitmap.getConfig(), false);
            bitmap = this.state.layout.bitmap;
            this.flipBackBitmap = bitmap;
         }
      }
      if(this.flipping) {
         this.flipPointEnd.set((int) this.flipRect.right, (int) this.flipRect.bottom);
         this.flipCorner.set((int) this.flipRect.right, (int) this.flipRect.bottom - 1);
         int priority = Thread.currentThread().getPriority();
         Thread.currentThread().setPriority(10);
         int oldPriority = this.state.document.setThreadPriority(1);
         DecelerateInterpolator interpolator = new DecelerateInterpolator();
         // Corner path: x runs from the right edge to twice the width to its left, and y follows a
         // parabola with curve = lift / 0.25 that rises by lift at the midpoint. Example: a height
         // of 900 gives lift 300, so the corner is 300 px above the bottom halfway through and at
         // bottom - 1 at both ends.
         float lift = this.flipRect.height() / 3.0F;
         float curve = (float) (lift / Math.pow(0.5, 2.0));
         long startTime = System.currentTimeMillis();
         while(this.state != null && this.state.document != null) {
            float interpolation = interpolator.getInterpolation(Math.min(1.0F,
                  (System.currentTimeMillis() - startTime) / 750.0F));
            if(!(interpolation < 1.0F)) {
               break;
            }
            // Going back plays the same path in reverse.
            if(!forward) {
               interpolation = 1.0F - interpolation;
            }
            int cornerX = (int) (this.flipRect.right - this.flipRect.width() * 2.0F * interpolation);
            int cornerY = (int) (this.flipRect.bottom - lift + (int) (Math.pow(interpolation - 0.5F, 2.0) * curve)) - 1;
            this.flipCorner.set(cornerX, cornerY);
            this.invalidate();
         }
         this.flipping = false;
         if(targetPage != this.state.pageNum) {
            this.goToPage(targetPage, null, false, true);
         }
         Thread.currentThread().setPriority(priority);
         this.state.document.setThreadPriority(oldPriority);
      }
   }

   /**
    * Returns the first visible link, in linkCache order, with a rectangle that contains the event
    * position after mapping through the page matrix; -1 when there is none or no layout.
    */
   private int findLinkAt(MotionEvent event) {
      if(this.state.layout != null) {
         float x = event.getX();
         float y = event.getY();
         Matrix matrix = this.matrixForPage(this.state.pageNum);
         RectF mapped = new RectF();
         for(int link = this.getFirstVisibleLink(); link != -1; link = this.nextVisibleLink(link)) {
            Enumeration<DeviceRect> enumeration = this.linkCache.get(link).rects.elements();
            while(enumeration.hasMoreElements()) {
               matrix.mapRect(mapped, enumeration.nextElement().toRectF());
               if(mapped.contains(x, y)) {
                  return link;
               }
            }
         }
      }
      return -1;
   }

   /**
    * Sets up resource lookup before anything reads resource ids, registers for surface callbacks,
    * and creates the search helper, an idle drawing tool and a gesture detector with its own long
    * press turned off, because long presses run through longPressHandler instead. Bitmap handles
    * are loaded unscaled only when the left handle resource exists.
    */
   public RenderView(Context context, AttributeSet attrs) {
      super(context, attrs);
      ResourceIds.init(context);
      this.context = context;
      this.resources = context.getApplicationContext().getResources();
      this.holder = this.getHolder();
      this.holder.addCallback(this);
      this.setScrollbarFadingEnabled(true);
      this.setFocusableInTouchMode(true);
      this.findManager = new TextSearcher(this);
      this.drawMode = new Tool(this);
      this.gestureDetector = new GestureDetector(context, new GestureListener());
      this.gestureDetector.setIsLongpressEnabled(false);
      int leftHandleId = ResourceIds.getDrawableId("pdflib_text_select_left");
      if(leftHandleId != -1) {
         BitmapFactory.Options options = new BitmapFactory.Options();
         options.inScaled = false;
         this.selectLeftHandle = BitmapFactory.decodeResource(this.resources, leftHandleId, options);
         this.selectRightHandle = BitmapFactory.decodeResource(this.resources, ResourceIds.getDrawableId("pdflib_text_select_right"), options);
      }
   }

   // Directions: 1 left, 2 up, 3 right, 4 down.
   private int findNextLink(int current, int direction) {
      // Picks the link that focus moves to from current in the given direction. The reference box
      // is current's first visible rectangle. With none, it is the origin for right and down and
      // the far corner for left and up, so the nearest link from that side is found. Links that
      // overlap the reference on the cross axis win over others.
      if(!this.linkCache.hasLinks()) {
         return -1;
      }
      int count = this.linkCache.size();
      if(count == 0) {
         return -1;
      }
      int bottom;
      int left;
      int right;
      int top;
      Vector<DeviceRect> currentRects = current != -1 ? this.visibleRects(this.linkCache.get(current)) : null;
      if(currentRects != null && currentRects.size() != 0) {
         DeviceRect rect = currentRects.elementAt(0);
         left = rect.x;
         right = rect.x + rect.width;
         top = rect.y;
         bottom = rect.height + rect.y;
      } else if(direction == 3 || direction == 4) {
         bottom = 0;
         left = 0;
         right = 0;
         top = 0;
      } else {
         bottom = Integer.MAX_VALUE;
         left = Integer.MAX_VALUE;
         right = Integer.MAX_VALUE;
         top = Integer.MAX_VALUE;
      }
      int overlapIndex;
      int otherIndex;
      // Up or down: for each link, take its first visible rectangle lying in the right direction
      // and measure the distance. In read mode a candidate must also lie past the reference or to
      // one side of it.
      if(direction != 1 && direction != 3) {
         overlapIndex = -1;
         otherIndex = -1;
         int bestOther = Integer.MAX_VALUE;
         int bestOverlap = Integer.MAX_VALUE;
         for(int index = 0; index < count; index++) {
            Vector<DeviceRect> rects = this.visibleRects(this.linkCache.get(index));
            int size = rects.size();
            if(size > 0) {
               DeviceRect rect = null;
               int distance = Integer.MIN_VALUE;
               int rectBottom = Integer.MIN_VALUE;
               for(int i = 0; i < size; i++) {
                  rect = rects.elementAt(i);
                  rectBottom = rect.y + rect.height;
                  if(direction == 4) {
                     distance = this.state.readMode ? rectBottom - top : rect.y - top;
                  } else if(this.state.readMode) {
                     distance = bottom - rect.y;
                  } else {
                     distance = top - rect.y;
                  }
                  if(distance > 0) {
                     break;
                  }
               }
               if(distance > 0 && (!this.state.readMode
                     || (direction == 4 ? bottom <= rect.y || left < rect.x : top >= rectBottom || left > rect.x))) {
                  if(rect.x < right && rect.x + rect.width > left) {
                     if(distance < bestOverlap) {
                        bestOverlap = distance;
                        overlapIndex = index;
                     }
                  } else if(distance < bestOther) {
                     bestOther = distance;
                     otherIndex = index;
                  }
               }
            }
         }
      } else {
         // Left or right: measure from each visible link's first rectangle. Rows that overlap
         // vertically win. Others count only when their vertical offset is under half the distance
         // and under 450, scored as distance + 2 * offset. Example: distance 100 with offset 30
         // scores 160, while offset 60 is rejected.
         otherIndex = -1;
         overlapIndex = -1;
         int bestOverlap = Integer.MAX_VALUE;
         int bestOther = Integer.MAX_VALUE;
         for(int index = 0; index < count; index++) {
            if(this.isLinkVisible(index)) {
               DeviceRect rect = this.linkCache.get(index).rects.elementAt(0);
               int distance;
               if(direction == 1) {
                  distance = left - (rect.x + rect.width);
               } else {
                  distance = rect.x - right;
               }
               if(distance > 0) {
                  if(rect.y < bottom && top < rect.y + rect.height) {
                     if(distance < bestOverlap) {
                        overlapIndex = index;
                        bestOverlap = distance;
                     }
                  } else {
                     int offset = Math.abs(rect.y - top);
                     if(offset < distance / 2 && offset < 450) {
                        int score = distance + offset * 2;
                        if(score < bestOther) {
                           otherIndex = index;
                           bestOther = score;
                        }
                     }
                  }
               }
            }
         }
      }
      // A same-row candidate first, else the best off-row one, else -1.
      return overlapIndex != -1 ? overlapIndex : otherIndex;
   }

   // Projects the point (px, py) onto the line through (x1, y1) and (x2, y2).
   private static PointF projectPoint(float x1, float y1, float x2, float y2, float px, float py) {
      float dx = x2 - x1;
      float dy = y2 - y1;
      // t is the point's position along the line, measured from (x1, y1) in units of the direction
      // vector: the dot product of the offset with the direction, over the squared length.
      float t = ((px - x1) * dx + (py - y1) * dy) / (dx * dx + dy * dy);
      return new PointF(x1 + dx * t, y1 + t * dy);
   }

   /**
    * Maps a page rectangle to view pixels through matrixForPage, rounding each edge to the nearest
    * pixel; a rotated page still yields an axis-aligned box.
    */
   private Rect pageRect(int page, DeviceRect deviceRect) {
      Matrix matrix = this.matrixForPage(page);
      RectF mapped = deviceRect.toRectF();
      matrix.mapRect(mapped);
      Rect rect = new Rect();
      mapped.round(rect);
      return rect;
   }

   /**
    * Draws the selection's start and end markers. With bitmap handles, a thin bar runs along the
    * edge of the first and last rectangles, with the bitmaps placed at fixed offsets. Otherwise a
    * bar marks each end, and a shaded circle of getSelectionHandleRadius sits above the start and
    * below the end for upright text, or beside them for other directions, at the same points
    * onTouchEvent tests when grabbing.
    */
   private void drawSelectionHandles(Canvas canvas, TextMatch match) {
      if(this.selectLeftHandle != null) {
         Paint paint = new Paint();
         paint.setStyle(Paint.Style.FILL);
         paint.setColor(-13719041);
         DeviceRect first = match.rects.firstElement();
         Point top = this.pageToView(this.state.pageNum, (float) first.x, (float) first.y);
         Point bottom = this.pageToView(this.state.pageNum, (float) first.x, (float) (first.y + first.height - 1));
         canvas.drawRect(top.x - 1.5F, top.y, top.x + 1.5F, bottom.y, paint);
         canvas.drawBitmap(this.selectLeftHandle, top.x - 53, top.y - 43, paint);
         DeviceRect last = match.rects.lastElement();
         Point lastTop = this.pageToView(this.state.pageNum, (float) (last.x + last.width - 1), (float) last.y);
         Point lastBottom = this.pageToView(this.state.pageNum, (float) (last.x + last.width - 1), (float) (last.y + last.height - 1));
         canvas.drawRect(lastTop.x - 1.5F, lastTop.y, lastTop.x + 1.5F, lastBottom.y, paint);
         canvas.drawBitmap(this.selectRightHandle, lastTop.x - 18, lastBottom.y, paint);
         return;
      }
      int radius = this.getSelectionHandleRadius();
      Paint paint = new Paint();
      paint.setStyle(Paint.Style.FILL);
      paint.setColor(-26368);
      DeviceRect first = match.rects.firstElement();
      Point startHandle;
      if(!this.state.readMode && match.directions.firstElement().intValue() != 0) {
         Point start = this.pageToView(this.state.pageNum, (float) first.x, (float) first.y);
         Point end = this.pageToView(this.state.pageNum, (float) (first.x + first.width - 1), (float) first.y);
         canvas.drawRect(start.x, start.y - 1.5F, end.x, start.y + 1.5F, paint);
         startHandle = new Point(end.x + radius, end.y);
      } else {
         Point start = this.pageToView(this.state.pageNum, (float) first.x, (float) first.y);
         Point end = this.pageToView(this.state.pageNum, (float) first.x, (float) (first.y + first.height - 1));
         canvas.drawRect(start.x - 1.5F, start.y, start.x + 1.5F, end.y, paint);
         startHandle = new Point(start.x, start.y - radius);
      }
      int halfRadius = radius / 2;
      float handleRadius = radius;
      // The gradient center sits half a radius above the circle center; a ring with a soft shadow
      // is stroked over the fill.
      paint.setShader(new RadialGradient(startHandle.x, startHandle.y - halfRadius,
            handleRadius, -13312, -26368, Shader.TileMode.CLAMP));
      canvas.drawCircle(startHandle.x, startHandle.y, handleRadius, paint);
      paint.setShader(null);
      paint.setColor(-1);
      paint.setStyle(Paint.Style.STROKE);
      paint.setShadowLayer(2.0F, 0.0F, 2.0F, -7829368);
      paint.setStrokeWidth(2.0F);
      canvas.drawCircle(startHandle.x, startHandle.y, handleRadius, paint);
      paint.clearShadowLayer();
      paint.setStyle(Paint.Style.FILL);
      paint.setColor(-26368);
      DeviceRect last = match.rects.lastElement();
      Point endHandle;
      if(!this.state.readMode && match.directions.lastElement().intValue() != 0) {
         Point start = this.pageToView(this.state.pageNum, (float) last.x, (float) (last.y + last.height - 1));
         Point end = this.pageToView(this.state.pageNum, (float) (last.x + last.width - 1), (float) (last.y + last.height - 1));
         canvas.drawRect(start.x, start.y - 1.5F, end.x, 1.5F + start.y, paint);
         endHandle = new Point(start.x - radius, start.y);
      } else {
         Point start = this.pageToView(this.state.pageNum, (float) (last.x + last.width - 1), (float) last.y);
         Point end = this.pageToView(this.state.pageNum, (float) (last.x + last.width - 1), (float) (last.y + last.height - 1));
         canvas.drawRect(start.x - 1.5F, start.y, start.x + 1.5F, end.y, paint);
         endHandle = new Point(end.x, end.y + radius);
      }
      paint.setShader(new RadialGradient(endHandle.x, endHandle.y - halfRadius, handleRadius, -13312, -26368, Shader.TileMode.CLAMP));
      canvas.drawCircle(endHandle.x, endHandle.y, handleRadius, paint);
      paint.setShader(null);
      paint.setColor(-1);
      paint.setStyle(Paint.Style.STROKE);
      paint.setShadowLayer(2.0F, 0.0F, 2.0F, -7829368);
      paint.setStrokeWidth(2.0F);
      canvas.drawCircle(endHandle.x, endHandle.y, handleRadius, paint);
      paint.clearShadowLayer();
   }

   /**
    * Outlines match as one shape. Its rectangles are mapped to view pixels, joined into a Region,
    * and the region's boundary is stroked 3 dp wide with rounded corners in MULTIPLY mode. When
    * filled is set, the inside is also painted at half alpha.
    */
   private void drawRegionOutline(Canvas canvas, TextMatch match, int color, boolean filled) {
      Region region = new Region();
      Enumeration<DeviceRect> enumeration = match.rects.elements();
      Rect previous = null;
      while(enumeration.hasMoreElements()) {
         Rect rect = this.pageRect(this.state.pageNum, enumeration.nextElement());
         Rect merged;
         // Bridge the gap to the previous rect when they overlap horizontally.
         if(previous != null && rect.right >= previous.left && rect.left <= previous.right) {
            // The bridge spans between the two facing edges. Example: previous 100 to 120 and
            // current 130 to 150 give 120 to 150, closing the 10 px gap.
            int top = Math.min(rect.top, previous.bottom);
            int bottom = Math.max(rect.bottom, previous.top);
            merged = new Rect(rect.left, top, rect.right, bottom);
         } else {
            merged = rect;
         }
         region.union(merged);
         previous = rect;
      }
      Paint paint = new Paint();
      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
      paint.setColor(color);
      paint.setAlpha(255);
      int lineWidth = Strings.dpToPx(this.context, 3);
      float strokeWidth = lineWidth;
      paint.setPathEffect(new CornerPathEffect(strokeWidth));
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeWidth(strokeWidth);
      paint.setAntiAlias(true);
      Path boundaryPath = region.getBoundaryPath();
      canvas.drawPath(boundaryPath, paint);
      if(filled) {
         paint.setXfermode(null);
         paint.setAlpha(128);
         paint.setStyle(Paint.Style.FILL);
         canvas.drawPath(boundaryPath, paint);
      }
   }

   /**
    * Starts a VIEW intent for uri; any exception, such as no activity being able to handle it, is
    * dropped.
    */
   private void openUri(String uri) {
      try {
         Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(uri));
         this.context.startActivity(intent);
      } catch (Exception e) {
      }
   }

   /**
    * Moves link focus one step in the direction of (dx, dy) and redraws, returning false when
    * there are no links or nothing lies that way. In normal mode the vector is first turned into
    * the page's own orientation. The larger component picks the direction: 1 left, 2 up, 3 right,
    * 4 down.
    */
   private boolean moveLinkFocus(float dx, float dy) {
      if(this.linkCache.hasLinks()) {
         if(!this.state.readMode) {
            float swap;
            // At 90 degrees, (dx, dy) becomes (dy, -dx), so right on screen, (1, 0), becomes up on
            // the page, (0, -1).
            if(this.state.rotation == 90) {
               dx = -dx;
               swap = dy;
               dy = dx;
               dx = swap;
            } else if(this.state.rotation == 180) {
               dx = -dx;
               dy = -dy;
            } else if(this.state.rotation == 270) {
               dy = -dy;
               swap = dy;
               dy = dx;
               dx = swap;
            }
         }
         int direction = Math.abs(dx) > Math.abs(dy) ? dx < 0.0F ? 1 : 3 : dy < 0.0F ? 2 : 4;
         int next = this.findNextLink(this.activeLink, direction);
         if(next != -1) {
            this.activeLink = next;
            this.linkPressed = false;
            this.invalidate();
            return true;
         }
      }
      return false;
   }

   /**
    * Returns the rectangles of match that show more than 2 px in both directions inside the client
    * area after mapping to view coordinates.
    */
   private Vector<DeviceRect> visibleRects(TextMatch match) {
      Vector<DeviceRect> visible = new Vector<>();
      if(this.state.layout != null) {
         RectF view = new RectF(0.0F, 0.0F, this.getClientWidth(), this.getClientHeight());
         Matrix matrix = this.matrixForPage(this.state.pageNum);
         RectF mapped = new RectF();
         Vector<DeviceRect> rects = match.rects;
         int size = rects.size();
         for(int i = 0; i < size; i++) {
            DeviceRect rect = rects.elementAt(i);
            matrix.mapRect(mapped, rect.toRectF());
            RectF overlap = new RectF(view);
            if(overlap.intersect(mapped) && overlap.width() > 2.0F && overlap.height() > 2.0F) {
               visible.addElement(rect);
            }
         }
      }
      return visible;
   }

   /**
    * Moves the key cursor by (dx, dy) view pixels. The move is done in view space, converted back
    * to page space and clamped to the page; width and height swap for rotations of 90 and 270
    * because page coordinates are unrotated. In mode 7 the selection is extended to the cursor,
    * and the view scrolls by the same amount when the cursor leaves it.
    */
   private void moveCursor(int dx, int dy) {
      Point viewPoint = this.pageToView(this.state.pageNum, (float) this.selectionCursor.x, (float) this.selectionCursor.y);
      viewPoint.x += dx;
      viewPoint.y += dy;
      Point pagePoint = this.viewToPage(this.state.pageNum, (float) viewPoint.x, (float) viewPoint.y);
      DeviceRect bounds = this.state.layout.getPageRect(this.state.pageNum, false);
      if(pagePoint.x < 0) {
         pagePoint.x = 0;
      }
      if(pagePoint.y < 0) {
         pagePoint.y = 0;
      }
      if(this.state.rotation != 0 && this.state.rotation != 180) {
         if(pagePoint.x > bounds.height) {
            pagePoint.x = bounds.height;
         }
         if(pagePoint.y > bounds.width) {
            pagePoint.y = bounds.width;
         }
      } else {
         if(pagePoint.x > bounds.width) {
            pagePoint.x = bounds.width;
         }
         if(pagePoint.y > bounds.height) {
            pagePoint.y = bounds.height;
         }
      }
      this.selectionCursor.x = pagePoint.x;
      this.selectionCursor.y = pagePoint.y;
      if(this.touchMode == 7) {
         this.selection = this.state.document.selectRange(this.selectionAnchor, this.selectionCursor, false, this.state.readMode,
               this.isSelectionLocked(), false, this.state.pageNum);
      }
      if(viewPoint.x < 0 || viewPoint.x > this.getClientWidth()) {
         this.state.scroll.x += dx;
      }
      if(viewPoint.y < 0 || viewPoint.y > this.getClientHeight()) {
         this.state.scroll.y += dy;
      }
      this.clampScroll(false);
      this.invalidate();
   }

   /**
    * Draws a picked block as one filled rectangle, or the text selection as its merged region
    * transformed to view space, filled in MULTIPLY mode and outlined. Handles are added when they
    * are enabled, selections are not locked and the mode is not 5 or 7. Only matches of kind 1 are
    * drawn.
    */
   private void drawSelection(Canvas canvas) {
      if(this.selectedBlock != null) {
         Paint paint = new Paint();
         paint.setColor(-5714447);
         paint.setStyle(Paint.Style.FILL);
         paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
         DeviceRect rect = this.state.readMode
               ? new DeviceRect(this.selectedBlock.readLeft, this.selectedBlock.readTop, this.selectedBlock.readRight - this.selectedBlock.readLeft,
                     this.selectedBlock.readBottom - this.selectedBlock.readTop)
               : new DeviceRect(this.selectedBlock.left, this.selectedBlock.top, this.selectedBlock.right - this.selectedBlock.left,
                     this.selectedBlock.bottom - this.selectedBlock.top);
         canvas.drawRect(this.pageRect(this.state.pageNum, rect), paint);
         return;
      }
      if(this.selection != null) {
         TextMatch match = this.state.document.findTextRun(this.selection, false, this.state.readMode, this.state.pageNum);
         if(match != null && match.kind == 1) {
            Region region = new Region();
            Enumeration<DeviceRect> enumeration = match.rects.elements();
            while(enumeration.hasMoreElements()) {
               DeviceRect rect = enumeration.nextElement();
               // The region is built in page coordinates and its outline transformed afterwards,
               // so rotated pages get a rotated shape.
               region.union(new Rect(rect.x, rect.y, rect.x + rect.width, rect.y + rect.height));
            }
            Paint paint = new Paint();
            paint.setColor(-5714447);
            paint.setStyle(Paint.Style.FILL);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
            Path boundaryPath = region.getBoundaryPath();
            boundaryPath.transform(this.matrixForPage(this.state.pageNum));
            canvas.drawPath(boundaryPath, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setXfermode(null);
            canvas.drawPath(boundaryPath, paint);
            if(this.state.selectionHandles && !this.isSelectionLocked() && this.touchMode != 5 && this.touchMode != 7) {
               this.drawSelectionHandles(canvas, match);
            }
         }
      }
   }

   /**
    * Queue mode 0 (QUEUE_FLUSH) replaces anything still queued. The utterance id parameter is
    * needed for the engine to report completion to onUtteranceCompleted.
    */
   private void speak(String text) {
      this.tts.setOnUtteranceCompletedListener(this);
      HashMap<String, String> params = new HashMap<>();
      params.put("utteranceId", "UID");
      this.tts.speak(text, 0, params);
      this.speechState = 2;
   }

   // Trackball moves must repeat three times in one direction before a page turn.
   private boolean updateZoomStep(int source, int dx, int dy) {
      // Counts consecutive trackball steps per axis, restarting on a reversal, and returns true to
      // hold the turn while the count on a moving axis is below 3. Example: three downward moves
      // give counts 1, 2 and 3; the first two are held and the third turns the page. Any other
      // source, and every allowed turn, resets both counts.
      if(source == 7) {
         if(dx > 0) {
            if(this.flingX < 0) {
               this.flingX = 0;
            }
            this.flingX = this.flingX + 1;
         } else if(dx < 0) {
            if(this.flingX > 0) {
               this.flingX = 0;
            }
            this.flingX = this.flingX - 1;
         }
         if(dy > 0) {
            if(this.flingY < 0) {
               this.flingY = 0;
            }
            this.flingY = this.flingY + 1;
         } else if(dy < 0) {
            if(this.flingY > 0) {
               this.flingY = 0;
            }
            this.flingY = this.flingY - 1;
         }
         if(dx != 0 && Math.abs(this.flingX) < 3 || dy != 0 && Math.abs(this.flingY) < 3) {
            return true;
         }
      }
      this.flingY = 0;
      this.flingX = 0;
      return false;
   }

   /**
    * Shows "page of pages" by replacing %1 and %2 in the resource string. Gravity 51 is TOP |
    * LEFT, and the y offset is the view's screen top less the visible frame's top, so the toast
    * sits at the view's top-left. Does nothing until pageToast exists.
    */
   private void showPageToast(int page) {
      if(this.pageToast != null) {
         String text = Strings.replace(Strings.replace(this.resources.getString(ResourceIds.getStringId("pdflib_misc_page")), "%1", Integer.toString(page)), "%2",
               Integer.toString(this.getNumPages()));
         this.pageToast.setText(text);
         Rect frame = new Rect();
         ((Activity) this.context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
         int[] location = new int[2];
         this.getLocationOnScreen(location);
         this.pageToast.setGravity(51, 0, location[1] - frame.top);
         this.pageToast.show();
      }
   }

   /**
    * Index of the next visible link after index, or -1; together with getFirstVisibleLink it walks
    * the visible links in order.
    */
   private int nextVisibleLink(int index) {
      if(this.linkCache.hasLinks() && index != -1) {
         int count = this.linkCache.size();
         while(++index < count) {
            if(this.isLinkVisible(index)) {
               return index;
            }
         }
      }
      return -1;
   }

   /**
    * True when any rectangle of the link shows more than 2 px in each direction inside the client
    * area.
    */
   private boolean isLinkVisible(int index) {
      if(this.state.layout != null && this.linkCache.hasLinks() && index != -1) {
         RectF view = new RectF(0.0F, 0.0F, this.getClientWidth(), this.getClientHeight());
         Matrix matrix = this.matrixForPage(this.state.pageNum);
         RectF mapped = new RectF();
         Enumeration<DeviceRect> enumeration = this.linkCache.get(index).rects.elements();
         while(enumeration.hasMoreElements()) {
            matrix.mapRect(mapped, enumeration.nextElement().toRectF());
            RectF overlap = new RectF(view);
            if(overlap.intersect(mapped) && overlap.width() > 2.0F && overlap.height() > 2.0F) {
               return true;
            }
         }
      }
      return false;
   }

   /**
    * While speech is active, shows the cancel-audio toast (created once, gravity 1 centers it
    * horizontally) and returns true so the caller drops the input.
    */
   private boolean blockWhileSpeaking(boolean unused) {
      if(this.speechState != 0) {
         if(this.audioToast == null) {
            this.audioToast = Toast.makeText(this.context, this.resources.getString(ResourceIds.getStringId("pdflib_misc_cancel_audio")), Toast.LENGTH_LONG);
            this.audioToast.setGravity(1, 0, 0);
         }
         this.audioToast.show();
         return true;
      }
      return false;
   }

   /**
    * Text to read aloud. In read mode it is the text between the top-left and bottom-right of the
    * current screen, or of the next screen beyond it along the scroll axis when nextScreen is set;
    * example: a vertical layout with height 800 selects view rows 800 to 1600. Normal mode reads
    * the whole page. Null or empty text becomes "".
    */
   private String getPageText(boolean nextScreen) {
      String text;
      if(this.state.readMode) {
         int width = this.getWidth();
         int height = this.getHeight();
         Point start;
         int page;
         float endX;
         if(this.isVerticalScroll()) {
            if(nextScreen) {
               start = this.viewToPage(this.state.pageNum, 0.0F, height);
               page = this.state.pageNum;
               endX = width;
               height *= 2;
            } else {
               start = this.viewToPage(this.state.pageNum, 0.0F, 0.0F);
               page = this.state.pageNum;
               endX = width;
            }
         } else {
            if(nextScreen) {
               start = this.viewToPage(this.state.pageNum, width, 0.0F);
               page = this.state.pageNum;
               width *= 2;
            } else {
               start = this.viewToPage(this.state.pageNum, 0.0F, 0.0F);
               page = this.state.pageNum;
            }
            endX = width;
         }
         Point end = this.viewToPage(page, endX, height);
         SelectionRange range = this.state.document.selectRange(start, end, true, this.state.readMode, this.isSelectionLocked(), false, this.state.pageNum);
         if(range != null) {
            text = this.state.document.findTextRun(range, true, this.state.readMode, this.state.pageNum).text;
         } else {
            text = null;
         }
      } else {
         text = this.state.document.getPageText(this.state.pageNum);
      }
      if(text != null && text.length() > 0) {
         return text;
      }
      return "";
   }

   private int getFirstVisibleLink() {
      if(this.linkCache.hasLinks()) {
         int count = this.linkCache.size();
         for(int i = 0; i < count; i++) {
            if(this.isLinkVisible(i)) {
               return i;
            }
         }
      }
      return -1;
   }

   /**
    * Text of the current selection, or null when there is no selection or no run is found.
    */
   private String getSelectedText() {
      if(this.selection != null) {
         TextMatch match = this.state.document.findTextRun(this.selection, true, this.state.readMode, this.state.pageNum);
         if(match != null) {
            return match.text;
         }
      }
      return null;
   }

   /**
    * Handle radius as one twenty-fourth of the screen dpi; example: 480 dpi gives 20 px.
    */
   private int getSelectionHandleRadius() {
      return this.getScreenDPI() / 24;
   }

   /**
    * Resolves state.zoom to an actual zoom: codes 0 to 3 stand for fit page, actual size, fit
    * width and fit height, and any other value is already a zoom.
    */
   private int getZoomLevel() {
      if(this.state.zoom == 0) {
         return this.state.layout.getZoomFitPage();
      }
      if(this.state.zoom == 1) {
         return this.state.layout.getZoomActualSize();
      }
      if(this.state.zoom == 2) {
         return this.state.layout.getZoomFitWidth();
      }
      if(this.state.zoom == 3) {
         return this.state.layout.getZoomFitHeight();
      }
      return this.state.zoom;
   }

   /**
    * Makes the page under the scroll current when page syncing is on; returns false only when it
    * changed the page.
    */
   private boolean syncCurrentPage() {
      if(this.state != null && this.state.layout != null && this.updatePageOnScroll) {
         int page = this.state.layout.pageAt(this.state.scroll);
         if(page != this.state.pageNum) {
            this.goToPage(page, null, false, true);
            return false;
         }
      }
      return true;
   }

   /**
    * Normal mode with a layout that reports isContinuous; in these layouts clampScroll confines
    * scrolling to one page.
    */
   private boolean isPagingLayout() {
      return this.state != null && !this.state.readMode && this.state.layout != null && this.state.layout.isContinuous();
   }

   /**
    * The same test for read mode; these layouts move a screen at a time.
    */
   private boolean isReadPagingLayout() {
      return this.state != null && this.state.readMode && this.state.layout != null && this.state.layout.isContinuous();
   }

   /**
    * True outside read mode when the zoom code is 2, or an absolute zoom equal to the fit-width
    * value; codes 0, 1 and 3 never count.
    */
   private boolean isFitWidthZoom() {
      return !this.state.readMode && this.state.zoom != 0 && this.state.zoom != 1 && this.state.zoom != 3
            && (this.state.zoom == 2 || this.state.zoom == this.state.layout.getZoomFitWidth());
   }

   private boolean isHorizontalScroll() {
      return this.state != null && this.state.layout != null && this.state.layout.isHorizontalScroll();
   }

   /**
    * Configuration orientation 2 is landscape.
    */
   private boolean isLandscape() {
      return this.resources.getConfiguration().orientation == 2;
   }

   private boolean isVerticalScroll() {
      return this.state != null && this.state.layout != null && this.state.layout.isVerticalScroll();
   }

   /**
    * Posts the menu refresh to run after the current event. It runs only if a text selection with
    * handles is showing, no popup is open and no scroll animation runs.
    */
   private void postSelectionMenuUpdate() {
      this.post(new Runnable() {
         @Override
         public final void run() {
            if(RenderView.this.touchMode == 2 && RenderView.this.linkPopup == null && !RenderView.this.scroller.animating) {
               RenderView.this.updateSelectionMenu();
            }
         }
      });
   }

   /**
    * Select button for the key cursor. In mode 6 it drops the anchor at the cursor and starts
    * extending (mode 7); in mode 7 it finishes the selection.
    */
   private void toggleCursorSelection() {
      if(this.touchMode == 6) {
         this.touchMode = 7;
         this.selectionAnchor.x = this.selectionCursor.x;
         this.selectionAnchor.y = this.selectionCursor.y;
         this.invalidate();
         return;
      }
      if(this.touchMode == 7) {
         this.finishSelection();
      }
   }

   /**
    * Puts the selected text on the clipboard and shows a short confirmation centered, a quarter of
    * the client height below the middle.
    */
   private void copySelection() {
      String selectedText = this.getSelectedText();
      if(selectedText != null) {
         ClipboardManager clipboard = (ClipboardManager) this.context.getSystemService("clipboard");
         if(clipboard != null) {
            clipboard.setText(selectedText);
            Toast toast = Toast.makeText(this.context, ResourceIds.getStringId("pdflib_text_copied"), Toast.LENGTH_SHORT);
            toast.setGravity(17, 0, this.getClientHeight() / 4);
            toast.show();
         }
      }
   }

   /**
    * Ends a selection gesture. A picked block switches to mode 1. Text selections are copied and
    * cleared when handles are off or the key cursor made them (mode 7); otherwise they stay with
    * handles in mode 2 unless selections are locked, and the menu is shown.
    */
   private void finishSelection() {
      if(this.selectedBlock == null) {
         if(this.selection == null) {
            return;
         }
         if(this.blockerHelper != null) {
            TextMatch match = this.state.document.findTextRun(this.selection, true, false, this.state.pageNum);
            if(match.rects.size() > 0) {
               Vector<Rect> rects = new Vector<>(match.rects.size());
               Enumeration<DeviceRect> enumeration = match.rects.elements();
               while(enumeration.hasMoreElements()) {
                  DeviceRect rect = enumeration.nextElement();
                  // Converts the rectangles back into the 7200-based units that hits use, the
                  // inverse of toBlockerResult.
                  rects.add(new Rect(rect.x * 7200 / this.state.layout.baseDpiX, rect.y * 7200 / this.state.layout.baseDpiY,
                        (rect.x + rect.width) * 7200 / this.state.layout.baseDpiX, (rect.y + rect.height) * 7200 / this.state.layout.baseDpiY));
               }
               if(this.isSelectionLocked()) {
                  this.selection = null;
               } else {
                  this.touchMode = 2;
               }
            }
         }
         if(!this.state.selectionHandles || this.touchMode == 7) {
            this.copySelection();
            this.clearSelection(true);
            return;
         }
         if(!this.isSelectionLocked()) {
            this.touchMode = 2;
         }
      } else {
         if(this.blockerHelper != null) {
            this.touchMode = 1;
            new Vector<Rect>().add(new Rect(this.selectedBlock.left * 7200 / this.state.layout.baseDpiX,
                  this.selectedBlock.top * 7200 / this.state.layout.baseDpiY, this.selectedBlock.right * 7200 / this.state.layout.baseDpiX,
                  this.selectedBlock.bottom * 7200 / this.state.layout.baseDpiY));
            Object item = this.selectedBlock.items.firstElement();
            if(item instanceof BlockHit) {
               ((BlockHit) item).items.firstElement();
            }
            return;
         }
         this.touchMode = 1;
      }
      this.invalidate();
      this.updateSelectionMenu();
   }

   /**
    * Inverse of pageToView: converts view pixels to page coordinates of page, rounded to whole
    * units.
    */
   public final Point viewToPage(int page, float x, float y) {
      float[] points = {x, y};
      Matrix matrix = this.matrixForPage(page);
      Matrix inverse = new Matrix();
      matrix.invert(inverse);
      inverse.mapPoints(points);
      return new Point(Math.round(points[0]), Math.round(points[1]));
   }

   final Point viewToPage(int page, MotionEvent event) {
      return this.viewToPage(page, event.getX(), event.getY());
   }

   /**
    * Resumes reading after a page turn. When speech is waiting for the page (state 3) and it has
    * loaded, the new page's text is read. applyZoomAndScroll calls this after every relayout.
    */
   public final void continueSpeech() {
      if(this.speechState == 3 && this.state.pageLoaded) {
         this.speak(this.getPageText(false));
      }
   }

   /**
    * Shows loading progress: -1 hides all indicators, 0 shows the busy indicator, and values from
    * 1 to 100 set the bar, with 100 also hiding the busy indicator and the embedded bar. Embedded
    * mode drives the layout's own progress views; otherwise the activity window's progress
    * features are used, whose range is 0 to 10000, hence progress * 100.
    */
   public final void updateProgress(int progress) {
      if(this.state != null && this.context != null) {
         Activity activity = (Activity) this.context;
         if(this.state.embeddedProgress) {
            if(this.state.showProgressBar) {
               ProgressBar bar = (ProgressBar) activity.findViewById(ResourceIds.getViewId("pdflib_progress_horizontal"));
               if(progress != -1 && progress != 100) {
                  if(progress > 0) {
                     bar.setVisibility(View.VISIBLE);
                     bar.setProgress(progress * 100);
                  }
               } else {
                  bar.setVisibility(View.GONE);
               }
            }
            if(this.state.showBusyIndicator) {
               ProgressBar bar = (ProgressBar) activity.findViewById(ResourceIds.getViewId("pdflib_progress_circular"));
               if(progress == 0) {
                  bar.setVisibility(View.VISIBLE);
                  return;
               }
               if(progress == -1 || progress == 100) {
                  bar.setVisibility(View.GONE);
               }
            }
            return;
         }
         if(this.state.showProgressBar) {
            if(progress == -1) {
               activity.setProgressBarVisibility(false);
            } else if(progress > 0) {
               activity.setProgress(progress * 100);
            }
         }
         if(this.state.showBusyIndicator) {
            if(progress == 0) {
               activity.setProgressBarIndeterminateVisibility(true);
               return;
            }
            if(progress == -1 || progress == 100) {
               activity.setProgressBarIndeterminateVisibility(false);
            }
         }
      }
   }

   /**
    * Opens path on a background thread unless the view is closing. Event 2 is posted before
    * opening. Each failure is mapped to a message id and posted as event 1, except an encrypted
    * file while password prompting is on, which posts event 4 instead. A null path is reported as
    * out of memory. The thread clears loadThread when it ends.
    */
   public final void openDocument(final String path, final String password) {
      if(this.state.closing) {
         return;
      }
      this.loadThread = new Thread() {
         @Override
         public final void run() {
            RenderView.this.state.loadFailed = false;
            int errorId = -1;
            try {
               RenderView.this.state.messenger.postEvent(2, 0);
               if(path != null) {
                  RenderView.this.state.document.open(path, password, RenderView.this.state.messenger);
               } else {
                  errorId = ResourceIds.getStringId("pdflib_err_out_of_memory");
               }
            } catch (BadCatalogException e) {
               errorId = ResourceIds.getStringId("pdflib_err_bad_catalog");
            } catch (DamagedException e) {
               errorId = ResourceIds.getStringId("pdflib_err_damaged_file");
            } catch (EncryptedException e) {
               // The non-standard security handler flag is reset after it has been reported.
               if(SecurityStatus.nonStandardHandler) {
                  errorId = ResourceIds.getStringId("pdflib_err_non_standard_security_handler");
                  SecurityStatus.nonStandardHandler = false;
               } else if(RenderView.this.state.askPassword) {
                  RenderView.this.state.messenger.postEvent(4, 0);
                  errorId = -1;
               } else {
                  errorId = ResourceIds.getStringId("pdflib_err_password_not_supported");
               }
            } catch (OpenFileException e) {
               errorId = ResourceIds.getStringId("pdflib_err_open_file");
            } catch (Exception e) {
               // Other exceptions are reported only while the document object still exists; once
               // close has cleared it, the failure stays silent.
               if(RenderView.this.state.document != null) {
                  errorId = ResourceIds.getStringId("pdflib_err_open_unknown");
               } else {
                  errorId = -1;
               }
            } catch (OutOfMemoryError e) {
               errorId = ResourceIds.getStringId("pdflib_err_out_of_memory");
            } finally {
               RenderView.this.loadThread = null;
               if(errorId != -1) {
                  RenderView.this.state.messenger.postEvent(1, errorId);
               }
            }
         }
      };
      this.loadThread.start();
   }

   /**
    * Shuts the viewer down. It stops scrolling, dismisses the popup, waits for the load and link
    * threads, and saves the position. Then it releases the layout, document, temporary file and
    * messenger in that order and marks the state unloaded. finish ends the activity with result -1
    * (RESULT_OK).
    */
   public final void close(boolean finish) {
      this.scroller.stop();
      if(this.linkPopup != null) {
         this.linkPopup.dismiss();
         this.linkPopup = null;
      }
      if(this.loadThread != null) {
         // closing is set before the join, and openDocument checks it before starting a new load.
         this.state.closing = true;
         try {
            this.loadThread.join();
         } catch (InterruptedException | NullPointerException e) {
         }
      }
      if(this.linkThread != null) {
         try {
            this.linkThread.join();
         } catch (InterruptedException | NullPointerException e) {
         }
      }
      if(this.pageToast != null) {
         this.pageToast.cancel();
      }
      this.saveViewState();
      this.history.clear();
      if(this.state != null) {
         if(this.state.layout != null) {
            this.state.layout.release();
         }
         if(this.state.document != null) {
            this.state.document.close();
            this.state.document = null;
         }
         // The temporary copy is deleted; a SecurityException leaves it and the field as they
         // were.
         if(this.state.tempFile != null) {
            try {
               this.state.tempFile.delete();
               this.state.tempFile = null;
            } catch (SecurityException e) {
            }
         }
         if(this.state.messenger != null) {
            this.state.messenger.release();
            this.state.messenger = null;
         }
         this.state.loaded = false;
      }
      if(finish) {
         Activity activity = (Activity) this.context;
         activity.setResult(-1);
         activity.finish();
      }
   }

   /**
    * Turns one screen forward or back in read paging layouts; with checkOnly it only reports
    * whether a turn is possible. Within the page it smooth-scrolls to the next or previous screen.
    * At a page boundary it queues the neighbouring page without a history entry: type 8 (page
    * start) going forward, type 5 (page end) going back, so going back lands on the end of the
    * previous page. A real turn drops link focus.
    */
   public final boolean flipPage(boolean forward, boolean checkOnly) {
      DevicePoint target;
      if(forward) {
         target = this.state.layout.nextScreen(this.state.scroll);
      } else {
         target = this.state.layout.previousScreen(this.state.scroll);
      }
      boolean possible = true;
      if(target != null) {
         if(!checkOnly) {
            this.scroller.smoothScrollBy(this.state.scroll.x - target.x, this.state.scroll.y - target.y, 500);
         }
      } else {
         if(forward && this.state.pageNum < this.getNumPages()) {
            if(!checkOnly) {
               this.queueNavigation(this.state.pageNum + 1, 8, null, 0, false);
            }
         } else if(forward || this.state.pageNum <= 1) {
            possible = false;
         } else if(!checkOnly) {
            this.queueNavigation(this.state.pageNum - 1, 5, null, 0, false);
         }
      }
      if(!checkOnly && possible) {
         this.activeLink = -1;
      }
      return possible;
   }

   /**
    * Converts page coordinates of page to view pixels through matrixForPage, rounded.
    */
   final Point pageToView(int page, float x, float y) {
      float[] points = {x, y};
      this.matrixForPage(page).mapPoints(points);
      return new Point(Math.round(points[0]), Math.round(points[1]));
   }

   /**
    * Leaves any selection mode, dropping the block and text selection. The popup is dismissed even
    * when no mode was active.
    */
   public final void clearSelection(boolean redraw) {
      if(this.touchMode != 0) {
         this.touchMode = 0;
         this.selectedBlock = null;
         this.selection = null;
         if(redraw) {
            this.postInvalidate();
         }
      }
      this.dismissPopup();
   }

   /**
    * Takes focus before moving to the front of its parent, so key events reach this view.
    */
   @Override
   public void bringToFront() {
      ViewGroup parent = (ViewGroup) this.getParent();
      this.requestFocus();
      parent.bringChildToFront(this);
   }

   /**
    * Gathers the current page's link runs on a worker thread when popups are on, the page has
    * links, they are not loaded yet and no search is running. The results replace linkCache, and
    * event 18 with the page number is posted when links exist while a link has focus. Any
    * exception or out-of-memory error is dropped, leaving linksLoaded false so a later call tries
    * again.
    */
   public final void startLinkSearch() {
      if(this.popupShowing && this.state.linksAvailable && !this.state.linksLoaded && this.linkThread == null) {
         this.linkCache.set(null);
         this.linkThread = new Thread() {
            @Override
            public final void run() {
               try {
                  Vector<TextMatch> links = RenderView.this.state.document.findTextRuns(RenderView.this.state.readMode,
                        RenderView.this.state.pageNum);
                  RenderView.this.linkCache.set(links);
                  if(RenderView.this.linkCache.hasLinks() && RenderView.this.activeLink != -1) {
                     RenderView.this.state.messenger.postEvent(18, RenderView.this.state.pageNum);
                  }
                  RenderView.this.state.linksLoaded = true;
               } catch (Exception | OutOfMemoryError e) {
               } finally {
                  RenderView.this.linkThread = null;
               }
            }
         };
         this.linkThread.start();
      }
   }

   /**
    * Finishes a busy drawing tool, committing its work when commit is set, and replaces it with a
    * fresh idle Tool; the popup is dismissed either way.
    */
   final void resetDrawMode(boolean commit) {
      if(!this.drawMode.isIdle()) {
         this.drawMode.finish(commit);
         this.drawMode = new Tool(this);
      }
      this.dismissPopup();
   }

   /**
    * Scrollbar geometry: the extent is the client size, the offset is the scroll position and the
    * range is the content size, each 0 while there is no state or loaded document where it
    * applies.
    */
   @Override
   protected int computeHorizontalScrollExtent() {
      return this.getClientWidth();
   }

   @Override
   protected int computeHorizontalScrollOffset() {
      if(this.state != null) {
         return this.state.scroll.x;
      }
      return 0;
   }

   @Override
   protected int computeHorizontalScrollRange() {
      if(this.state != null && this.state.loaded && this.state.layout != null) {
         return this.state.layout.getContentSize().x;
      }
      return 0;
   }

   @Override
   protected int computeVerticalScrollExtent() {
      return this.getClientHeight();
   }

   @Override
   protected int computeVerticalScrollOffset() {
      if(this.state != null) {
         return this.state.scroll.y;
      }
      return 0;
   }

   @Override
   protected int computeVerticalScrollRange() {
      if(this.state != null && this.state.loaded && this.state.layout != null) {
         return this.state.layout.getContentSize().y;
      }
      return 0;
   }

   /**
    * Dismissing triggers the listener that clears linkPopup.
    */
   public final void dismissPopup() {
      if(this.linkPopup != null) {
         this.linkPopup.dismiss();
      }
   }

   /**
    * The first call creates the speech engine, which calls onInit once it is ready; later calls
    * reuse it and run onInit at once.
    */
   public final void startSpeech() {
      if(this.tts == null) {
         this.tts = new TextToSpeech(this.context, this);
      } else {
         this.onInit(0);
      }
   }

   /**
    * Stops speech if any is active: cancels the hint toast, stops the engine, restores the saved
    * orientation and lets the screen sleep again. Returns whether speech was active.
    */
   public final boolean stopSpeech() {
      if(this.speechState != 0) {
         this.speechState = 0;
         if(this.audioToast != null) {
            this.audioToast.cancel();
         }
         if(this.tts != null) {
            this.tts.stop();
         }
         if(this.orientationLocked) {
            ((Activity) this.context).setRequestedOrientation(this.savedOrientation);
            this.orientationLocked = false;
         }
         this.setKeepScreenOn(false);
         return true;
      }
      return false;
   }

   /**
    * The client area is the whole view; getScrollbarWH reserves nothing.
    */
   int getClientHeight() {
      return this.getHeight();
   }

   int getClientWidth() {
      return this.getWidth();
   }

   public TextSearcher getFindManager() {
      return this.findManager;
   }

   public SelectionRange getFindRange() {
      return this.findRange;
   }

   public int getNumPages() {
      return this.state.getPageCount();
   }

   /**
    * Message drawn in place of the page. A blank page comes first, then the loading error when
    * isPageCached is true, then the no-read-mode note in read mode; null means draw the page
    * normally.
    */
   public String getPageMsg() {
      int messageId;
      if(this.state.loaded) {
         if(this.state.document.isBlankPage(this.state.pageNum)) {
            messageId = ResourceIds.getStringId("pdflib_msg_blank_page");
         } else if(this.state.document.isPageCached(this.state.pageNum)) {
            messageId = ResourceIds.getStringId("pdflib_msg_err_loading_page");
         } else if(!this.state.readMode || !this.state.document.isReadModeUnavailable(this.state.pageNum)) {
            messageId = -1;
         } else {
            messageId = ResourceIds.getStringId("pdflib_msg_no_read_mode");
         }
      } else {
         messageId = -1;
      }
      if(messageId != -1) {
         return this.resources.getString(messageId);
      }
      return null;
   }

   public int getPageNum() {
      return this.state.pageNum;
   }

   public RenderState getRenderState() {
      return this.state;
   }

   /**
    * Density times 160; example: density 3 gives 480.
    */
   public int getScreenDPI() {
      DisplayMetrics metrics = new DisplayMetrics();
      ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
      return Math.round(metrics.density * 160.0F);
   }

   /**
    * No room is reserved for scrollbars, so the second scrollbar test in applyZoomAndScroll uses
    * the full view size.
    */
   public int getScrollbarWH() {
      return 0;
   }

   /**
    * Bottom edge of the window's visible display frame, in screen coordinates.
    */
   int getVisibleBottom() {
      Rect rect = new Rect();
      this.getWindowVisibleDisplayFrame(rect);
      return rect.bottom;
   }

   /**
    * Top edge of the window's visible display frame, in screen coordinates.
    */
   int getVisibleTop() {
      Rect rect = new Rect();
      this.getWindowVisibleDisplayFrame(rect);
      return rect.top;
   }

   // Draws synchronously into the surface instead of scheduling a redraw.
   @Override
   @SuppressLint("WrongCall")
   public void invalidate() {
      // Nothing is drawn while the surface is missing. The canvas is drawn under the holder lock,
      // errors while drawing are dropped, and the finally block still posts any locked canvas.
      if(this.surfaceReady) {
         Canvas canvas = null;
         try {
            canvas = this.holder.lockCanvas();
            if(canvas != null) {
               synchronized(this.holder) {
                  this.onDraw(canvas);
               }
            }
         } catch (Exception e) {
         } finally {
            if(canvas != null) {
               this.holder.unlockCanvasAndPost(canvas);
            }
         }
      }
   }

   /**
    * Status 0 is SUCCESS. Reading of the current screen or page starts, the screen is locked to
    * its current orientation (0 landscape, 1 portrait in setRequestedOrientation terms) after the
    * old request is saved, and the screen is kept on while speaking.
    */
   @Override
   public void onInit(int status) {
      if(status == 0) {
         this.speak(this.getPageText(false));
         Activity activity = (Activity) this.context;
         this.savedOrientation = activity.getRequestedOrientation();
         int orientation = this.resources.getConfiguration().orientation;
         if(orientation == 2) {
            activity.setRequestedOrientation(0);
            this.orientationLocked = true;
         } else if(orientation == 1) {
            activity.setRequestedOrientation(1);
            this.orientationLocked = true;
         }
         this.setKeepScreenOn(true);
      }
   }

   /**
    * D-pad keys 19 to 22 (up, down, left, right) move the key cursor in modes 6 and 7 by at least
    * 3 px, more on auto-repeat. Otherwise they move link focus, and with no link that way they
    * scroll a tenth of the view with source 4. Center (23) and Enter (66) press the focused link
    * or toggle cursor selection. Other keys go to the superclass.
    */
   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      if(this.state != null && this.state.loaded) {
         if(keyCode != 66) {
            switch(keyCode) {
               case 19:
                  if(this.touchMode != 6 && this.touchMode != 7) {
                     if(!this.moveLinkFocus(0.0F, -1.0F)) {
                        this.scrollByOffset(0, -this.getClientHeight() / 10, 4);
                     }
                  } else {
                     this.moveCursor(0, -Math.max(event.getRepeatCount(), 3));
                  }
                  return true;
               case 20:
                  if(this.touchMode != 6 && this.touchMode != 7) {
                     if(!this.moveLinkFocus(0.0F, 1.0F)) {
                        this.scrollByOffset(0, this.getClientHeight() / 10, 4);
                     }
                  } else {
                     this.moveCursor(0, Math.max(event.getRepeatCount(), 3));
                  }
                  return true;
               case 21:
                  if(this.touchMode != 6 && this.touchMode != 7) {
                     if(!this.moveLinkFocus(-1.0F, 0.0F)) {
                        this.scrollByOffset(-this.getClientWidth() / 10, 0, 4);
                     }
                  } else {
                     this.moveCursor(-Math.max(event.getRepeatCount(), 3), 0);
                  }
                  return true;
               case 22:
                  if(this.touchMode != 6 && this.touchMode != 7) {
                     if(!this.moveLinkFocus(1.0F, 0.0F)) {
                        this.scrollByOffset(this.getClientWidth() / 10, 0, 4);
                     }
                  } else {
                     this.moveCursor(Math.max(event.getRepeatCount(), 3), 0);
                  }
                  return true;
               case 23:
                  break;
               default:
                  return super.onKeyDown(keyCode, event);
            }
         }
         if(this.touchMode != 6 && this.touchMode != 7) {
            if(this.activeLink != -1) {
               this.linkPressed = true;
               this.invalidate();
            }
         } else {
            this.toggleCursorSelection();
         }
         return true;
      }
      return super.onKeyDown(keyCode, event);
   }

   /**
    * Volume up (24) clears its flag. Enter or center releases a pressed link and follows it. Back
    * (4) while the drawing tool is busy commits the drawing and is consumed.
    */
   @Override
   public boolean onKeyUp(int keyCode, KeyEvent event) {
      if(this.state != null) {
         if(keyCode == 24) {
            this.volumeUpPressed = false;
         } else if(this.activeLink != -1) {
            if(keyCode == 66 || keyCode == 23) {
               this.linkPressed = false;
               this.invalidate();
               this.activateLink(this.activeLink);
            }
         } else if(!this.drawMode.isIdle() && keyCode == 4) {
            this.resetDrawMode(true);
            return true;
         }
      }
      return super.onKeyUp(keyCode, event);
   }

   /**
    * Active speech swallows trackball input. A move shifts link focus, or else scrolls with source
    * 7 by a twentieth of the smaller view side per unit, which is rate-limited and needs three
    * steps to turn a page. In cursor modes a move shifts the cursor, and a press toggles cursor
    * selection.
    */
   @Override
   public boolean onTrackballEvent(MotionEvent event) {
      if(this.blockWhileSpeaking(true)) {
         return true;
      }
      if(this.state != null && this.state.loaded) {
         // Relative motion times its precision gives whole units.
         int dx = (int) (event.getX() * event.getXPrecision());
         int dy = (int) (event.getY() * event.getYPrecision());
         if(event.getAction() == 2) {
            if(this.touchMode != 6 && this.touchMode != 7) {
               if(!this.moveLinkFocus(event.getX(), event.getY())) {
                  int step = Math.min(this.getClientWidth(), this.getClientHeight()) / 20;
                  this.scrollByOffset(dx * step, dy * step, 7);
               }
               return true;
            }
            this.moveCursor(dx, dy);
            return true;
         }
         if(event.getAction() == 0 && (this.touchMode == 6 || this.touchMode == 7)) {
            this.toggleCursorSelection();
            return true;
         }
      }
      return super.onTrackballEvent(event);
   }

   /**
    * Called when an utterance ends, possibly off the UI thread, so the next step is posted to it.
    * Read mode flips to the next screen and reads its text at once, one screen ahead of the scroll
    * because the flip is still animating. At the last screen it moves to the next page and waits
    * (state 3) for it to load, and after the last page it stops. Normal mode scrolls to the next
    * page and waits likewise.
    */
   @Override
   public void onUtteranceCompleted(String utteranceId) {
      if(this.speechState != 0) {
         ((Activity) this.context).runOnUiThread(new Runnable() {
            @Override
            public final void run() {
               if(RenderView.this.state.readMode) {
                  if(RenderView.this.state.layout.nextScreen(RenderView.this.state.scroll) != null) {
                     RenderView.this.flipPage(true, false);
                     String text = RenderView.this.getPageText(true);
                     RenderView.this.speak(text);
                     return;
                  }
                  if(RenderView.this.state.pageNum < RenderView.this.getNumPages()) {
                     RenderView.this.flipPage(true, false);
                     RenderView.this.speechState = 3;
                     return;
                  }
                  RenderView.this.stopSpeech();
                  return;
               }
               if(RenderView.this.state.pageNum < RenderView.this.getNumPages()) {
                  RenderView.this.speechState = 3;
                  RenderView.this.alignToPage(RenderView.this.state.pageNum + 1, true);
                  return;
               }
               RenderView.this.stopSpeech();
            }
         });
      }
   }

   @Override
   public void postInvalidate() {
      this.invalidate();
   }

   /**
    * Finishes the current tool with its work committed, then installs a plain Tool for 0 or a
    * FreehandTool for 2.
    */
   public void setDrawMode(int drawMode) {
      this.drawMode.finish(true);
      if(drawMode == 0) {
         this.drawMode = new Tool(this);
         return;
      }
      if(drawMode == 2) {
         this.drawMode = new FreehandTool(this);
      }
   }

   public void setFindColor(int findColor) {
      this.findColor = findColor;
   }

   public void setFindRange(SelectionRange findRange) {
      this.findRange = findRange;
   }

   /**
    * Clears selection and drawing, then switches mode. Leaving read mode turns the zoom code into
    * an absolute zoom no smaller than fit page.
    */
   public void setReadMode(boolean readMode) {
      this.clearSelection(false);
      this.resetDrawMode(false);
      if(!readMode) {
         this.state.zoom = Math.max(this.getZoomLevel(), this.state.layout.getZoomFitPage());
      }
      this.applyZoomAndScroll(readMode, readMode ? this.state.readZoom : this.state.zoom, null, 0);
      this.invalidate();
   }

   /**
    * Redraws at the new surface size.
    */
   @Override
   public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
      this.invalidate();
   }

   /**
    * Marks the surface as drawable and paints the first frame.
    */
   @Override
   public void surfaceCreated(SurfaceHolder holder) {
      this.surfaceReady = true;
      this.invalidate();
   }

   /**
    * After this, invalidate draws nothing until a new surface is created.
    */
   @Override
   public void surfaceDestroyed(SurfaceHolder holder) {
      this.surfaceReady = false;
   }

   /**
    * Gesture callbacks for single-finger input: double-tap zoom, flings, drags, press feedback for
    * links, scheduling of long presses, and taps. dragSuppressed carries a link activation from
    * onSingleTapUp over to the confirmed tap so the tap is not handled twice.
    */
   final class GestureListener extends GestureDetector.SimpleOnGestureListener {
      private boolean dragSuppressed;

      /**
       * Normal mode only: zoom to the doubleTapZoom setting (codes 1 to 4 for fit modes, else code
       * * 100) when below it, otherwise back to the orientation default, at least the page-fit
       * zoom in a paging layout. The tapped page becomes current and animateZoom centers the
       * tapped point. While blocker editing is active the tap is swallowed.
       */
      @Override
      public final boolean onDoubleTap(MotionEvent event) {
         if(RenderView.this.state == null) {
            return false;
         }
         if(RenderView.this.blockerHelper != null && RenderView.this.blockerHelper.isEditing()) {
            return true;
         }
         if(!RenderView.this.state.readMode) {
            int zoom = RenderView.this.getZoomLevel();
            int page = RenderView.this.state.layout.pageAtViewPoint(new DevicePoint((int) event.getX(), (int) event.getY()));
            Point point = RenderView.this.viewToPage(page, event);
            int orientationZoomLevel = RenderView.this.getOrientationZoomLevel();
            Math.min(orientationZoomLevel * 2, RenderView.this.state.zoomLevels[RenderView.this.state.zoomLevels.length - 1]);
            int zoomCode = RenderView.this.settings.doubleTapZoom;
            int targetZoom;
            if(zoomCode == 1) {
               targetZoom = RenderView.this.state.layout.getZoomFitPage();
            } else if(zoomCode == 2) {
               targetZoom = RenderView.this.state.layout.getZoomActualSize();
            } else if(zoomCode == 3) {
               targetZoom = RenderView.this.state.layout.getZoomFitWidth();
            } else if(zoomCode == 4) {
               targetZoom = RenderView.this.state.layout.getZoomFitHeight();
            } else {
               targetZoom = zoomCode * 100;
            }
            if(RenderView.this.isPagingLayout()) {
               orientationZoomLevel = Math.max(orientationZoomLevel, RenderView.this.state.layout.getPageFitZoom(RenderView.this.state.pageNum));
            }
            if(targetZoom != -1) {
               if(page != RenderView.this.state.pageNum) {
                  RenderView.this.goToPage(page, null, false, true);
               }
               int newZoom = zoom < targetZoom ? targetZoom : orientationZoomLevel;
               RenderView.this.animateZoom(newZoom, point);
            }
         }
         return true;
      }

      /**
       * Remembers whether a scroll animation was running, then stops it, except in read paging
       * layouts where a screen flip is left to finish.
       */
      @Override
      public final boolean onDown(MotionEvent event) {
         RenderView.this.scrollingOnDown = RenderView.this.scroller.animating;
         if(!RenderView.this.isReadPagingLayout()) {
            RenderView.this.scroller.stop();
            RenderView.this.animating = false;
         }
         return true;
      }

      /**
       * Handles a fling. A page that fits the view with flip animation on runs the curl, with a
       * leftward fling meaning forward. Read paging layouts flip a screen along the dominant axis.
       * Paging layouts either turn the page on a strong fling that began at the page edge, or
       * fling within the current page with bounds at its edges. Other layouts fling freely. The
       * fling runs on the page scroller, posted as a runnable.
       */
      @Override
      public final boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
         RenderState renderState = RenderView.this.state;
         if(renderState != null && RenderView.this.state.loaded) {
            if(RenderView.this.isFullViewPage(RenderView.this.state.pageNum)) {
               RenderView.this.runFlipAnimation(velocityX < 0.0F);
               return true;
            }
            if(RenderView.this.isReadPagingLayout()) {
               if(RenderView.this.isVerticalScroll() && Math.abs(velocityY) > Math.abs(velocityX)
                     ? !RenderView.this.flipPage(velocityY < 0.0F, false) && velocityY < 0.0F
                     : RenderView.this.isHorizontalScroll() && Math.abs(velocityX) > Math.abs(velocityY)
                     && !RenderView.this.flipPage(velocityX < 0.0F, false) && velocityX < 0.0F) {
                  RenderView.this.getNumPages();
               }
               return true;
            }
            int maxX;
            int minX;
            int minY;
            int maxY;
            if(RenderView.this.isPagingLayout()) {
               // If the drag has already moved onto another page, just settle on it.
               int currentPage = RenderView.this.state.layout.pageAt(RenderView.this.state.scroll);
               int downPage = RenderView.this.state.layout.pageAt(RenderView.this.downScroll);
               if(currentPage != downPage) {
                  RenderView.this.alignToPage(currentPage, true);
                  return true;
               }
               DeviceRect rect = RenderView.this.state.layout.getPageRect(downPage, false);
               if(!RenderView.this.isHorizontalScroll()) {
                  int clientHeight = RenderView.this.getClientHeight();
                  // maxY >= 0 means the page bottom plus 5 px is on screen, and topOffset <= 0
                  // means the top is at least 5 px below the view top. startedAtTop and
                  // startedAtBottom test the scroll at finger down instead.
                  maxY = RenderView.this.state.scroll.y + clientHeight - rect.y - rect.height - 5;
                  int topOffset = RenderView.this.state.scroll.y - rect.y + 5;
                  boolean startedAtTop = RenderView.this.downScroll.y - rect.y <= 0;
                  boolean startedAtBottom = RenderView.this.downScroll.y + clientHeight - rect.y - rect.height >= 0;
                  // A strong, mostly vertical fling of at least 500 may turn the page: always when
                  // snapping in portrait at fit width, otherwise only if the drag started with
                  // that edge in view and the edge is still in view.
                  if(Math.abs(velocityY) > Math.abs(velocityX) && Math.abs(velocityY) >= 500.0F) {
                     if(RenderView.this.blockerHelper != null && (!startedAtTop || !(velocityY > 0.0F) || topOffset > 0 || currentPage <= 1)
                           && startedAtBottom && velocityY < 0.0F && maxY >= 0 && currentPage < RenderView.this.getNumPages()) {
                        RenderView.this.getNumPages();
                     }
                     if(RenderView.this.settings.snapPages && !RenderView.this.isLandscape() && RenderView.this.isFitWidthZoom()) {
                        if(velocityY < 0.0F && downPage < RenderView.this.getNumPages()) {
                           RenderView.this.alignToPage(downPage + 1, true);
                           return true;
                        }
                        if(velocityY > 0.0F && downPage > 1) {
                           RenderView.this.alignToPage(downPage - 1, true);
                           return true;
                        }
                     }
                     if(startedAtTop && velocityY > 0.0F && topOffset <= 0 && downPage > 1) {
                        RenderView.this.alignToPage(downPage - 1, true);
                        return true;
                     }
                     if(startedAtBottom && velocityY < 0.0F && maxY >= 0 && downPage < RenderView.this.getNumPages()) {
                        RenderView.this.alignToPage(downPage + 1, true);
                        return true;
                     }
                  }
                  // Otherwise fling within the page. A short page springs back toward its centered
                  // position with at least speed 500, or five times the distance; example: 40 px
                  // off gives max(500, 200) = 500. A page with an edge pulled into view is pushed
                  // back the same way, and a single bound makes the fling end on it.
                  if(rect.height < clientHeight) {
                     minY = RenderView.this.state.scroll.y - (rect.y - (clientHeight - rect.height) / 2);
                     if(minY < 0) {
                        velocityY = Math.min(-500, minY * 5);
                        maxY = Integer.MAX_VALUE;
                     } else if(minY <= 0) {
                        minY = 0;
                        maxY = 0;
                     } else {
                        velocityY = Math.max(500, minY * 5);
                        maxY = minY;
                        minY = Integer.MIN_VALUE;
                     }
                  } else if(maxY < 0) {
                     if(topOffset <= 0) {
                        velocityY = Math.min(-500, topOffset * 5);
                        minY = topOffset;
                        maxY = Integer.MAX_VALUE;
                     } else {
                        minY = maxY;
                        maxY = topOffset;
                     }
                  } else {
                     velocityY = Math.max(500, maxY * 5);
                     minY = Integer.MIN_VALUE;
                  }
                  // With flinging off, a one-sided bound means the page should settle, so it is
                  // aligned at once and the fling stops.
                  if(!RenderView.this.flingEnabled && (minY == Integer.MIN_VALUE || maxY == Integer.MAX_VALUE)) {
                     RenderView.this.alignToPage(currentPage, false);
                     minX = Integer.MIN_VALUE;
                     maxX = Integer.MAX_VALUE;
                     minY = 0;
                     maxY = 0;
                  } else {
                     minX = Integer.MIN_VALUE;
                     maxX = Integer.MAX_VALUE;
                  }
               } else {
                  // Horizontal counterpart: minX >= 0 means the right edge plus 5 px is in view,
                  // and maxX <= 0 means the left edge is at least 5 px inside the view.
                  int clientWidth = RenderView.this.getClientWidth();
                  minX = RenderView.this.state.scroll.x + clientWidth - rect.x - rect.width - 5;
                  maxX = RenderView.this.state.scroll.x - rect.x + 5;
                  boolean startedAtLeft = RenderView.this.downScroll.x - rect.x <= 0;
                  boolean startedAtRight = RenderView.this.downScroll.x + clientWidth - rect.x - rect.width >= 0;
                  if(Math.abs(velocityX) > Math.abs(velocityY) && Math.abs(velocityX) >= 500.0F) {
                     if(RenderView.this.blockerHelper != null && (!startedAtLeft || !(velocityX > 0.0F) || maxX > 0 || currentPage != 1)
                           && startedAtRight && velocityX < 0.0F && minX >= 0 && currentPage == RenderView.this.getNumPages()) {
                        RenderView.this.getNumPages();
                     }
                     if(RenderView.this.settings.snapPages && !RenderView.this.isLandscape() && RenderView.this.isFitWidthZoom()) {
                        if(velocityX < 0.0F && downPage < RenderView.this.getNumPages()) {
                           RenderView.this.alignToPage(downPage + 1, true);
                           return true;
                        }
                        if(velocityX > 0.0F && downPage > 1) {
                           RenderView.this.alignToPage(downPage - 1, true);
                           return true;
                        }
                     }
                     if(startedAtLeft && velocityX > 0.0F && maxX <= 0 && downPage > 1) {
                        RenderView.this.alignToPage(downPage - 1, true);
                        return true;
                     }
                     if(startedAtRight && velocityX < 0.0F && minX >= 0 && downPage < RenderView.this.getNumPages()) {
                        RenderView.this.alignToPage(downPage + 1, true);
                        return true;
                     }
                  }
                  if(rect.width < clientWidth) {
                     minX = RenderView.this.state.scroll.x - (rect.x - (clientWidth - rect.width) / 2);
                     if(minX < 0) {
                        velocityX = Math.min(-500, minX * 5);
                        maxX = Integer.MAX_VALUE;
                     } else if(minX <= 0) {
                        minX = 0;
                        maxX = 0;
                     } else {
                        velocityX = Math.max(500, minX * 5);
                        maxX = minX;
                        minX = Integer.MIN_VALUE;
                     }
                  } else if(minX < 0) {
                     if(maxX <= 0) {
                        velocityX = Math.min(-500, maxX * 5);
                        minX = maxX;
                        maxX = Integer.MAX_VALUE;
                     }
                  } else {
                     velocityX = Math.max(500, minX * 5);
                     maxX = minX;
                     minX = Integer.MIN_VALUE;
                  }
                  if(!RenderView.this.flingEnabled && (minX == Integer.MIN_VALUE || maxX == Integer.MAX_VALUE)) {
                     RenderView.this.alignToPage(currentPage, false);
                     maxX = 0;
                     minX = 0;
                  }
                  minY = Integer.MIN_VALUE;
                  maxY = Integer.MAX_VALUE;
               }
            } else {
               minX = Integer.MIN_VALUE;
               maxX = Integer.MAX_VALUE;
               minY = Integer.MIN_VALUE;
               maxY = Integer.MAX_VALUE;
            }
            if(RenderView.this.blockerHelper != null) {
               RenderState currentState = RenderView.this.state;
            }
            // The scroller is reset, flung with the computed speeds and bounds, and posted to run
            // on the UI thread.
            PageScroller pageScroller = RenderView.this.scroller;
            pageScroller.reset();
            pageScroller.scroller.fling(pageScroller.scrollX, pageScroller.scrollY, (int) velocityX, (int) velocityY, minX, maxX, minY, maxY);
            // A single bound means the fling should settle exactly on it.
            if(minX != Integer.MIN_VALUE && maxX == Integer.MAX_VALUE) {
               pageScroller.scroller.setFinalX(minX);
            } else if(minX == Integer.MIN_VALUE && maxX != Integer.MAX_VALUE) {
               pageScroller.scroller.setFinalX(maxX);
            }
            if(minY != Integer.MIN_VALUE && maxY == Integer.MAX_VALUE) {
               pageScroller.scroller.setFinalY(minY);
            } else if(minY == Integer.MIN_VALUE && maxY != Integer.MAX_VALUE) {
               pageScroller.scroller.setFinalY(maxY);
            }
            pageScroller.renderView.post(pageScroller);
            return true;
         }
         return false;
      }

      public GestureListener() {
      }

      @Override
      public final boolean onDoubleTapEvent(MotionEvent event) {
         return super.onDoubleTapEvent(event);
      }

      @Override
      public final void onLongPress(MotionEvent event) {
      }

      /**
       * Drag scrolling, except in read paging layouts, where flings turn screens instead. The
       * pending long press is cancelled and link focus dropped, and a page that qualifies for the
       * flip animation does not scroll. Distances are the previous minus the current position, so
       * dragging up moves further down the document, and source 6 lets the drag cross pages.
       */
      @Override
      public final boolean onScroll(MotionEvent down, MotionEvent move, float distanceX, float distanceY) {
         Handler handler = RenderView.this.longPressHandler;
         boolean handled = false;
         handler.removeMessages(0);
         if(RenderView.this.state != null && !RenderView.this.isReadPagingLayout()) {
            if(RenderView.this.activeLink != -1) {
               RenderView.this.activeLink = -1;
               RenderView.this.linkPressed = false;
               RenderView.this.invalidate();
            }
            boolean fullView = RenderView.this.isFullViewPage(RenderView.this.state.pageNum);
            handled = true;
            if(fullView) {
               return true;
            }
            if(RenderView.this.state.loaded) {
               RenderView.this.scrollByOffset((int) distanceX, (int) distanceY, 6);
            }
         }
         return handled;
      }

      /**
       * On a press, focuses and highlights the link under the finger. With no link there, and no
       * animation stopped by this press, the long press is scheduled after the system long-press
       * timeout with the coordinates and a copy of the event, since the detector may recycle the
       * original.
       */
      @Override
      public final void onShowPress(MotionEvent event) {
         int link = RenderView.this.findLinkAt(event);
         boolean redraw;
         if(link != RenderView.this.activeLink) {
            RenderView.this.activeLink = link;
            redraw = true;
         } else {
            redraw = false;
         }
         if(RenderView.this.activeLink != -1) {
            RenderView.this.linkPressed = true;
            redraw = true;
         } else if(!RenderView.this.scrollingOnDown) {
            Message message = Message.obtain();
            message.what = 0;
            message.arg1 = (int) event.getX();
            message.arg2 = (int) event.getY();
            message.obj = MotionEvent.obtain(event);
            RenderView.this.longPressHandler.sendMessageDelayed(message, ViewConfiguration.getLongPressTimeout());
         }
         if(redraw) {
            RenderView.this.invalidate();
         }
      }

      /**
       * A tap just used to follow a link is ignored once. With handles enabled and the drawing
       * tool idle, a tap clears a selection or popup. A tap on a highlight is consumed; otherwise
       * a busy drawing tool is committed.
       */
      @Override
      public final boolean onSingleTapConfirmed(MotionEvent event) {
         if(RenderView.this.state != null && RenderView.this.state.layout != null && RenderView.this.state.document != null) {
            if(this.dragSuppressed) {
               this.dragSuppressed = false;
               return true;
            }
            boolean idle = RenderView.this.drawMode.isIdle();
            if(RenderView.this.state.selectionHandles && idle && (RenderView.this.linkPopup != null || RenderView.this.touchMode != 0)) {
               RenderView.this.clearSelection(true);
               return true;
            }
            if(RenderView.this.hitHighlightsAt((int) event.getX(), (int) event.getY()).size() > 0) {
               return true;
            }
            if(!RenderView.this.drawMode.isIdle()) {
               RenderView.this.resetDrawMode(true);
            }
            return true;
         }
         return false;
      }

      /**
       * Follows the pressed link if the finger lifts on the same link, and marks the coming
       * confirmed tap to be skipped.
       */
      @Override
      public final boolean onSingleTapUp(MotionEvent event) {
         if(RenderView.this.linkPressed && RenderView.this.activeLink != -1
               && RenderView.this.activeLink == RenderView.this.findLinkAt(event)) {
            RenderView.this.linkPressed = false;
            this.dragSuppressed = true;
            RenderView.this.invalidate();
            RenderView.this.activateLink(RenderView.this.activeLink);
            return true;
         }
         return super.onSingleTapUp(event);
      }
   }

   /**
    * Saved position for going back after following a link: page, mode, zoom, scroll offset from
    * the page origin and the focused link.
    */
   final class HistoryEntry {
      public DevicePoint offset = new DevicePoint();
      public int page;
      public boolean readMode;
      public int zoom;
      public int link;

      HistoryEntry(int page, boolean readMode, int zoom, DevicePoint offset, int link) {
         this.page = page;
         this.readMode = readMode;
         this.zoom = zoom;
         this.offset = offset;
         this.link = link;
      }
   }

   /**
    * Holder for the link runs with synchronized access, written by the link thread and read on the
    * UI thread. get never returns null: with no list it hands back a match with one empty
    * rectangle, and an index past the end gives the last entry. set clears the previous vector
    * before replacing it.
    */
   final class BlockerList {
      private Vector<TextMatch> blockers;

      final synchronized int size() {
         if(this.blockers == null) {
            return 0;
         }
         return this.blockers.size();
      }

      final synchronized TextMatch get(int index) {
         if(this.blockers == null) {
            DeviceRect rect = new DeviceRect(0, 0, 0, 0);
            Vector<DeviceRect> rects = new Vector<>();
            rects.addElement(rect);
            return new TextMatch(rects, 0);
         }
         int clamped = index >= this.blockers.size() ? this.blockers.size() - 1 : index;
         return this.blockers.elementAt(clamped);
      }

      final synchronized void set(Vector<TextMatch> blockers) {
         if(this.blockers != null) {
            this.blockers.clear();
            this.blockers = null;
         }
         this.blockers = blockers;
      }

      final synchronized boolean hasLinks() {
         if(this.blockers == null) {
            return false;
         }
         return !this.blockers.isEmpty();
      }
   }
}
