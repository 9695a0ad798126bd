/*
 * Turns viewport callbacks into messages on this handler's looper, then updates the document state
 * and the view from them. postEvent packs the event type and page into arg1 and arg2.
 * handleMessage drops page-specific types meant for other pages and handles the open, password,
 * progress and error types at any time. The remaining types are handled only after a type 3 event
 * has opened the document and built the PageLayout. An OutOfMemoryError or Exception from any
 * branch marks the state as failed and shows an alert.
 */
package com.tf.thinkdroid.pdf.app;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;

import com.cylevex.pdf.lib.render.PageLayout;
import com.cylevex.pdf.lib.render.DeviceRect;
import com.cylevex.pdf.lib.render.ViewportListener;
import com.cylevex.pdf.lib.render.RenderObject;
import com.cylevex.pdf.lib.render.DevicePoint;

import java.util.GregorianCalendar;
import java.util.Vector;

/**
 * Receives render events through postEvent and handles them on this handler's looper thread.
 * arg1 holds the event type and arg2 the page.
 */
public final class RenderHandler extends Handler implements ViewportListener {
  // Has the document been added to the recent files?
  private boolean finished = false;

  // The time of the last throttled progress redraw.
  private long lastTime;

  /**
   * Shared with the view; handleMessage reads and writes its page, zoom, mode and readiness flags.
   */
  DocumentState state;

  RenderView view;

  @Override
  public final void handleMessage(Message msg) {
    int type = msg.arg1;
    int page = msg.arg2;
    // These types carry a page number, and events for any page other than the current one are
    // ignored.
    if (type == 10 || type == 15 || type == 7 || type == 9 || type == 12 || type == 17 || type == 18) {
      // Is the message for another page?
      if (page != state.currentPage) {
        return;
      }
    }
    try {
      if (type == 1) {
        state.hasError = true;
        view.updateProgress(-1);
        // For type 1, arg2 is passed to the alert as its message id rather than used as a page.
        AppUtils.showAlertDialogById(view.getContext(), page, true);
        view.invalidate();
      } 
      else if (type == 4) {
        PasswordDialog2 dialog = new PasswordDialog2(view.getContext(), view);
        dialog.show();
      } 
      else if (type == 5) {
        // Types 5 and 14 discard the whole render cache before alerting, but unlike type 1 they
        // leave hasError unset.
        state.renderer.invalidateCache(true);
        view.updateProgress(-1);
        AppUtils.showAlertDialogById(view.getContext(), ResourceLookup.getResourceId("string", "tfp_err_loading_page"), false);
        view.invalidate();
      } 
      else if (type == 14) {
        state.renderer.invalidateCache(true);
        view.updateProgress(-1);
        AppUtils.showAlertDialogById(view.getContext(), ResourceLookup.getResourceId("string", "tfp_err_out_of_memory"), false);
        view.invalidate();
      } else if (type == 2) {
        // Only page 0 resets the progress bar; a type 2 event for any other page does nothing.
        if (page == 0) {
          view.updateProgress(0);
          return;
        }
      } else if (type == 6) {
        view.updateProgress(page);

        if (state.readingMode) {
          return;
        } else {
          // No throttled redraw happens while a search runs or in continuous layout.
          if (view.getFindManager().searching || state.renderer.isContinuous()) {
            return;
          } else {
            // Throttle redraws to one every 500 ms.
            long now = System.currentTimeMillis();
            // Example: with lastTime at 10000, an event at 10300 returns here, while one at 10600
            // passes and becomes the new lastTime.
            if (now - lastTime > 500L) {
              lastTime = now;
            } else {
              return;
            }
            state.renderer.invalidateCache(false);
          }

          // Without copy permission the renderer draws directly instead of invalidating the view.
          if (!state.document.isCopyAllowed()) {
            state.renderer.draw(null, state.scrollPos, null, true, false);
            return;
          }
          
          view.invalidate();
        }
      } else if (type == 7) {
        // Zeroing lastTime lets the next type 6 event redraw at once, since now minus 0 exceeds
        // 500.
        lastTime = 0;
        
        if (!state.readingMode && state.document.isCopyAllowed()) {
          state.renderer.invalidateCache(false);
          view.invalidate();
        }

        // The recent-file entry is written at most once per handler, because finished stays true
        // after it.
        if (view == null || state == null || finished) {
          return;
        }

        // The entry is added only when the package named here is installed and the document is not
        // dirty; a missing ModDate leaves modified at 0.
        if (AppUtils.isPackageInstalled(view.getContext(), "com.lordedor.androidpc.viewer.launcher")) {
          if (state.document != null && !state.document.isDirty()) {
            String path = state.document.getFilePath();
            String filename = AppUtils.getFileNameFromPath(path);
            GregorianCalendar cal = state.document.getMetadataDate("ModDate");
            long modified = 0;
            if (cal != null) {
              modified = cal.getTimeInMillis();
            }
            AppUtils.addRecentFile(view.getContext(), filename, path, state.document.getMemoryUsage(), modified, AppUtils.bitmapToPng(view.getFirstLoadedPageThumbnailBitmap()));
            finished = true;
          }
        }
      } 
      else if (type == 3) {
        // Holds the saved entry for this path, or null when restoring is off, no entry exists, or
        // its page is beyond the page count.
        RecentDocument.Entry state1 = null;
        if (state.restorePosition && state.filePath != null) {
          Context context = view.getContext();
          String path = state.filePath;
          state1 = RecentDocument.find(RecentDocument.load(context), path);
          if (state1 != null) {
            if (state1.page > state.getPageCount()) {
              state1 = null;
            } else {
              // Must be set before the renderer is built below, because layoutMode is passed to
              // its constructor.
              state.layoutMode = state1.mode;
            }
          }
        }
        // The renderer is built only when the state has none yet; later type 3 events reuse the
        // existing one.
        if (state.renderer == null) {
          DisplayMetrics metrics = new DisplayMetrics();
          ((Activity) view.getContext()).getWindowManager().getDefaultDisplay()
              .getMetrics(metrics);

          // A reported height of 1232 is treated as 1280.
          if (metrics.heightPixels == 1232) {
            metrics.heightPixels = 1280;
          }
          
          state.renderer = new PageLayout(this, state.document, metrics.widthPixels, metrics.heightPixels,
              view.getScreenDPI(), view.getScrollbarWH(), state.layoutMode, state.renderMode, state.renderFlags,
              view.getBackgroundColor(), view.getBackgroundDrawable(), view.getColorFilter());
          
          // The renderer is sized to the view itself, while its constructor received the full
          // display metrics.
          state.renderer.setViewSize(view.getWidth(), view.getHeight());
        }

        // The types in the final else-if chain are handled only once this is set.
        state.documentOpen = true;

        int pg = 0; 
        // Keeps the current page when one is set, otherwise starts at page 1; a saved entry
        // overrides either choice below.
        if (state.currentPage > 0) {
          pg = state.currentPage;
        } else {
          pg = 1;
        }
        
        DevicePoint pt1 = null;
        boolean defaultPosition = false;
        
        if (state1 != null) {
          pg = state1.page;

          // Saved zoom 1 is a fit zoom, computed per page in continuous mode. Values 0 and 2 map to
          // fixed levels, and any other value is used as the zoom level itself.
          if (!state1.continuous) {
            state.readingMode = false;
            if (state1.zoom == 0) {
              state.zoom = 0;
            } else if (state1.zoom == 1) {
              if (state.renderer.isContinuous()) {
                state.zoom = state.renderer.getPageFitZoom(pg);
              } else {
                state.zoom = state.renderer.getZoomFitWidth();
              }
            } else if (state1.zoom == 2) {
              state.zoom = 2;
            } else {
              state.zoom = state1.zoom;
            }
            pt1 = new DevicePoint(state1.offsetX, state1.offsetY);
          } else {
            // A continuous saved entry restores reading mode and defers its offset as a pending
            // navigation target instead of a page point.
            state.readingMode = true;
            state.readingZoom = state1.zoom;
            state.pendingNavigation.setTarget(6, new DevicePoint(state1.offsetX, state1.offsetY), 0);
            defaultPosition = true;
          }
        } else {
          // With no saved entry, the zoom for the current orientation and the default page
          // position are used.
          state.zoom = view.getOrientationZoomLevel();

          defaultPosition = true;
        }

        view.gotoPage(pg, pt1, defaultPosition, true);
        ((Activity) view.getContext()).invalidateOptionsMenu();
      } else if (state.documentOpen) {
        // Type 15 marks parsing done and also requests the page at display size below; type 9
        // marks rendering done.
        if (type == 15 || type == 9) {
          if (type == 15) {
            state.parseDone = true;
          }
          if (type == 9) {
            state.renderDone = true;
          }
          view.updateProgress(100);

          Vector<RenderObject> list = state.document.getPageObjects(state.currentPage);
          int size = 0;
          if (list != null) {
            size = list.size();
          }
          
          // Test the conditions necessary to redraw the page.
          boolean redraw = view.getFindManager().searching || state.document.isPageReady(state.currentPage)
              || state.document.isPageLoaded(state.currentPage) || state.renderDone;
          // The page is also redrawn when it has more objects than the renderer's maxPagesInView
          // or when its annotations are visible.
          if (redraw || size > state.renderer.maxPagesInView
              || view.areAnnotationsVisible(state.currentPage)) {
            state.renderer.invalidateCache(redraw);
            state.renderer.draw(null, state.scrollPos, view.getPageMsg(), true, false);
          }
          if (type == 15) {
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity) view.getContext()).getWindowManager().getDefaultDisplay()
              .getMetrics(metrics);
            
            state.document.requestPage(state.currentPage, state.renderer.baseDpiX, state.renderer.baseDpiY,
                state.renderer.dpiX, state.renderer.dpiY,
                metrics.widthPixels, metrics.heightPixels, state.readingMode);
          }
          
          // Block layout is requested on each of these events until a type 10 event sets ready.
          if (state.ready == false) {
            state.document.requestBlockLayout(3, state.currentPage, state.readingMode);
          }
        } else if (type == 10) {
          
          state.ready = true;
          
          // Reading mode recomputes the view at readingZoom and redraws it; otherwise
          // scrollToLocation, continueTTS and calcLinks run in that order.
          if (state.readingMode) {
            view.calcView(true, state.readingZoom, null, 0);
            state.renderer.invalidateCache(true);
            state.renderer.draw(null, state.scrollPos, view.getPageMsg(), true, false);
          } else {
            view.scrollToLocation();
            view.continueTTS();
            view.calcLinks();
          } 
          
          TextFinder finder = view.getFindManager();
          // A pending reset on the search's start page revalidates the matches; otherwise an
          // active search that has moved off its start page continues, forward for direction 1 and
          // backward for direction 2.
          if (finder.resetPending && finder.startPage == state.currentPage) {
            finder.revalidateMatches();            
          } else if (finder.searching) {
            if (finder.startPage == state.currentPage) {
              return;
            }
            if (finder.query == null) {
              return;
            }
            
            if (finder.direction == 1) {
              finder.findNext(finder.query);
            } else if (finder.direction == 2) {
              finder.findPrevious(finder.query);
            }
          }
        } else if (type == 12) {
          view.invalidate();
        } else if (type == 17) {
          state.linksReady = true;
          view.calcLinks();
        } else if (type == 18) {
          view.invalidate();
        } else if (type == 16) {
          if (!state.readingMode) {
            // Redraw only if the rendered page overlaps the visible area.
            PageLayout rend = state.renderer;
            boolean redraw = false;
            // Example with vertical scroll: the view spans y 1000 to 1800. A page starting at y
            // 1900 is skipped, while one starting at exactly 1800 is redrawn, because touching
            // edges count as overlap.
            if (page == rend.currentPage) {
              redraw = true;
            } else {
              DeviceRect rectA = new DeviceRect(rend.scroll.x, rend.scroll.y, rend.viewWidth, rend.viewHeight);
              DeviceRect rectB = rend.getPageRect(page, false);
              if (rend.isVerticalScroll()) {
                if (rectB.y > (rectA.y + rectA.height) || (rectB.y + rectB.height) < rectA.y) {
                  redraw = false;
                } else {
                  redraw = true;
                }
              } else {
                if (rectB.x > (rectA.x + rectA.width) || (rectB.x + rectB.width) < rectA.x) {
                  redraw = false;
                } else {
                  redraw = true;
                }
              }
            }
            if (redraw) {
              state.renderer.invalidateCache(true);
              view.postInvalidate();
            }
          }
          
          // Sibling views are updated for every type 16 event, including in reading mode and for
          // pages off screen.
          view.updateSiblingViews(true);
        } else if (type == 19) {
          view.updateSiblingViews(true);
        }
      }
    } catch (OutOfMemoryError ex) {
      state.hasError = true;
      view.updateProgress(-1);
      AppUtils.showAlertDialogById(view.getContext(), ResourceLookup.getResourceId("string", "tfp_err_out_of_memory"), false);
      view.invalidate();
      return;
    }
    catch (Exception ex) {
      state.hasError = true;
      view.updateProgress(-1);
      AppUtils.showAlertDialogById(view.getContext(), ResourceLookup.getResourceId("string", "tfp_err_loading_page"), false);
      view.invalidate();
    }
  }
  
  /** Constructor. */
  public RenderHandler(RenderView renderView, DocumentState documentState) {
    view = renderView;
    state = documentState;
  }
  
  @Override
  public final void postEvent(int type, int page) {
    // Events that arrive while no view is set are dropped.
    if (view != null) {
      Message m = new Message();
      // handleMessage ignores what and reads only arg1 and arg2.
      m.what = 1;
      m.arg1 = type;
      m.arg2 = page;
      this.sendMessage(m);
    }
  }
  
  @Override
  public final boolean isReady() {
    // Returns the selection mode flag, or false when no state is set.
    if (state != null) {
      return state.selectionMode;
    }
    return false;
  }
}
