/*
 * Applies engine events to the view on the handler's thread. postEvent wraps a type and a
 * parameter into a message, and handleMessage dispatches on the type. Errors show a message and
 * flag the state. A document-loaded event restores the saved position, builds the page layout and
 * jumps to a page. Later events redraw, update progress or continue searches, but only once
 * state.loaded is set. view and state are read on every message; release drops both and discards
 * queued events, and lastRedraw throttles progress redraws.
 */
package com.cylevex.pdf.lib.app;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;

import com.cylevex.pdf.lib.render.DevicePoint;
import com.cylevex.pdf.lib.render.DeviceRect;
import com.cylevex.pdf.lib.render.PageLayout;
import com.cylevex.pdf.lib.render.RenderObject;
import com.cylevex.pdf.lib.render.ViewportListener;

import java.util.Vector;

public final class MessageHandler extends Handler implements ViewportListener
{
    private RenderView view;
    private RenderState state;
    /**
     * Time of the last throttled progress redraw, in milliseconds. A value of 0 lets the next
     * progress event redraw at once.
     */
    private long lastRedraw;

    @Override
    public final void handleMessage(Message message) {
        // arg1 holds the event type and arg2 its parameter, as set by postEvent; what is not
        // checked here.
        int type = message.arg1;
        int param = message.arg2;
        // Page-bound messages are only handled for the current page
        if (!(type == 10 || type == 15 || type == 7 || type == 9 || type == 12 || type == 17 || type == 18) || param == state.pageNum) {
            try {
                if (type == 1) {
                    // For type 1 the parameter is passed to showMessage rather than naming a page.
                    state.outOfMemory = true;
                    view.updateProgress(-1);
                    Strings.showMessage(view.getContext(), param, true);
                    view.invalidate();
                } else if (type == 4) {
                    new InfoDialog(view.getContext(), view).show();
                } else if (type == 5) {
                    state.layout.invalidateCache(true);
                    view.updateProgress(-1);
                    Strings.showMessage(view.getContext(), ResourceIds.getString("pdflib_err_loading_page"), false);
                    view.invalidate();
                } else if (type != 14) {
                    // Type 2 matters only with parameter 0, which resets the progress bar. Other
                    // values fall through to branches that match no type 2 case.
                    if (type == 2 && param == 0) {
                        view.updateProgress(0);
                    } else if (type != 6) {
                        if (type == 7) {
                            // Resetting the timer lets the next progress event redraw without
                            // waiting out the 500 ms.
                            lastRedraw = 0;
                            if (!state.readMode) {
                                if (state.document.isStopped()) {
                                    state.layout.invalidateCache(false);
                                    view.invalidate();
                                    return;
                                }
                            }
                        } else if (type == 3) {
                            ViewStateStore.Entry savedPosition = null;
                            // A saved entry is loaded only when saving is enabled and the file
                            // path is known. It is discarded if its page lies past the end of the
                            // document.
                            if (state.saveState && state.filePath != null) {
                                savedPosition = ViewStateStore.load(view.getContext(), state.filePath);
                                if (savedPosition != null) {
                                    if (savedPosition.page > state.getPageCount()) {
                                        savedPosition = null;
                                    } else {
                                        state.savedScroll = new DevicePoint(savedPosition.scrollX, savedPosition.scrollY);
                                    }
                                }
                            }
                            // The layout is built once from the display's full size, then sized to
                            // the view; later type 3 events reuse it.
                            if (state.layout == null) {
                                DisplayMetrics displayMetrics = new DisplayMetrics();
                                ((Activity) view.getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                                if (displayMetrics.heightPixels == 1232) {
                                    displayMetrics.heightPixels = 1280;
                                }
                                state.layout = new PageLayout(this, state.document, displayMetrics.widthPixels, displayMetrics.heightPixels, view.getScreenDPI(), view.getScrollbarWH(), state.savedScroll, state.tileScaleX, state.tileScaleY, view.getBackgroundColor(), view.getBackgroundDrawable(), view.getColorFilter());
                                state.layout.setViewSize(view.getWidth(), view.getHeight());
                            }
                            state.loaded = true;
                            // Without a saved entry the current page is reopened, or page 1 when
                            // none is set yet.
                            int targetPage = state.pageNum >0 ? state.pageNum : 1;
                            DevicePoint scrollPos = null;
                            boolean useSavedScroll = false;
                            if (savedPosition != null) {
                                targetPage = savedPosition.page;
                                if (!savedPosition.readMode) {
                                    state.readMode = false;
                                    if (savedPosition.zoom == 0) {
                                        state.zoom = 0;
                                    } else if (savedPosition.zoom == 1) {
                                        state.zoom = 1;
                                    } else if (savedPosition.zoom == 2) {
                                        state.zoom = 2;
                                    } else {
                                        // Zooms 0 to 2 are kept as they are. Any other mode
                                        // becomes the larger of itself and the fit-page zoom.
                                        state.zoom = Math.max(savedPosition.zoom, state.layout.getZoomFitPage());
                                    }
                                    // Outside read mode the saved scroll goes straight to
                                    // goToPage.
                                    scrollPos = new DevicePoint(savedPosition.scrollX, savedPosition.scrollY);
                                } else {
                                    state.readMode = true;
                                    state.readZoom = savedPosition.zoom;
                                    // In read mode the scroll is queued as a pending action, and
                                    // goToPage uses the saved scroll.
                                    state.pendingAction.set(6, new DevicePoint(savedPosition.scrollX, savedPosition.scrollY), 0);
                                    useSavedScroll = true;
                                }
                            } else {
                                // With nothing saved, the zoom comes from the view's orientation
                                // setting, and useSavedScroll lets goToPage take
                                // state.savedScroll.
                                state.zoom = view.getOrientationZoomLevel();
                                useSavedScroll = true;
                            }
                            view.goToPage(targetPage, scrollPos, useSavedScroll, true);
                            return;
                        } else if (state.loaded) {
                            TextSearcher findManager;
                            if (type == 10) {
                                // Type 10 marks the page as loaded. In read mode it reapplies the
                                // read zoom and redraws. Otherwise it runs queued navigation,
                                // resumes speech and link search, and invalidates.
                                state.pageLoaded = true;
                                if (state.readMode) {
                                    view.applyZoomAndScroll(true, state.readZoom, null, 0);
                                    state.layout.invalidateCache(true);
                                    state.layout.draw(null, state.scroll, view.getPageMsg(), true, false);
                                } else {
                                    view.applyPendingNavigation();
                                    view.continueSpeech();
                                    view.startLinkSearch();
                                    view.invalidate();
                                }
                                findManager = view.getFindManager();
                                // A search waiting on this page is validated. A search still
                                // running for another page takes one more step in its direction, 1
                                // forward and 2 backward.
                                if (findManager.needsReset && findManager.pageIndex == state.pageNum) {
                                    findManager.validateSearch();
                                } else if (findManager.searching && findManager.pageIndex != state.pageNum) {
                                    String query = findManager.query;
                                    if (query != null) {
                                        if (findManager.direction == 1) {
                                            findManager.findNext(query);
                                        } else if (findManager.direction == 2) {
                                            findManager.findPrevious(query);
                                        }
                                    }
                                }
                                if (view.blockerHelper != null && view.annotationIndex != state.pageNum) {
                                    view.annotationIndex = state.pageNum;
                                }
                            } else if (type != 15 && type != 9) {
                                if (type == 16) {
                                    if (state.readMode) {
                                        return;
                                    }
                                    boolean visible = true;
                                    // Pages other than the current one are redrawn only if they
                                    // overlap the viewport along the scroll axis.
                                    if (param != state.pageNum) {
                                        DeviceRect viewRect = new DeviceRect(state.scroll.x, state.scroll.y, state.layout.viewWidth, state.layout.viewHeight);
                                        DeviceRect bounds = state.layout.getPageRect(param, false);
                                        // Example with vertical scrolling: a view top of 1000 and
                                        // a height of 800 covers up to 1800. A page starting at
                                        // 1900 is off screen, while one spanning 500 to 1100 is
                                        // visible.
                                        visible = state.layout.isVerticalScroll() ? (bounds.y > viewRect.y + viewRect.height ? false : bounds.y + bounds.height >= viewRect.y) : (bounds.x > viewRect.x + viewRect.width ? false : bounds.x + bounds.width >= viewRect.x);
                                    }
                                    if (!visible) {
                                        return;
                                    }
                                    state.layout.invalidateCache(true);
                                    view.postInvalidate();
                                } else if (type == 12) {
                                    view.invalidate();
                                } else if (type == 17) {
                                    state.sizeChanged = true;
                                    view.startLinkSearch();
                                } else if (type == 18) {
                                    view.invalidate();
                                }
                            } else {
                                // Types 15 and 9 end a render: each sets its own flag, progress
                                // goes to 100, and the code decides whether to rebuild the cached
                                // drawing.
                                if (type == 15) {
                                    state.reloadRequested = true;
                                }
                                if (type == 9) {
                                    state.forceRender = true;
                                }
                                view.updateProgress(100);
                                Vector<RenderObject> renderObjects = state.document.getPageObjects(state.pageNum);
                                int objectCount = renderObjects == null ? 0 : renderObjects.size();
                                boolean needsReset = false;
                                // A full cache reset is needed while a search runs, when the page
                                // text can be selected or the page is loaded, or after type 9
                                // forced a render.
                                if (view.getFindManager().searching || state.document.canSelectText(state.pageNum) || state.document.isPageLoaded(state.pageNum) || state.forceRender) {
                                    needsReset = true;
                                }
                                // Without a reset, the cache is still redrawn when the page has
                                // more objects than maxPagesInView, or when the blockerHelper has
                                // hits to show.
                                if (needsReset || objectCount > state.layout.maxPagesInView) {
                                    state.layout.invalidateCache(needsReset);
                                    state.layout.draw(null, state.scroll, view.getPageMsg(), true, false);
                                } else {
                                    Vector<PageRenderer.SearchHit> hits;
                                    if (view.blockerHelper != null && (hits = view.blockerHelper.getHits()) != null && hits.size() > 0) {
                                        state.layout.invalidateCache(needsReset);
                                        state.layout.draw(null, state.scroll, view.getPageMsg(), true, false);
                                    }
                                }
                                if (type == 15) {
                                    DisplayMetrics viewDensity = new DisplayMetrics();
                                    ((Activity) view.getContext()).getWindowManager().getDefaultDisplay().getMetrics(viewDensity);
                                    // Type 15 then requests the page again at the layout's current
                                    // base and scaled resolutions, with the display's pixel size.
                                    state.document.requestPage(state.pageNum, state.layout.baseDpiX, state.layout.baseDpiY, state.layout.dpiX, state.layout.dpiY, viewDensity.widthPixels, viewDensity.heightPixels, state.readMode);
                                }
                                if (!state.pageLoaded) {
                                    // Until a type 10 event arrives, each render event asks for
                                    // the page's block layout again.
                                    state.document.requestBlockLayout(3, state.pageNum, state.readMode);
                                }
                            }
                        }
                    } else {
                        // Type 6 reports progress, with the parameter as the progress value.
                        view.updateProgress(param);
                        if (!state.readMode) {
                            if (!view.getFindManager().searching) {
                                // Redraws are throttled only outside read mode, while no search
                                // runs, and when layout is not 1.
                                if ((state.layout.flags & 1) != 1) {
                                    long currentTime = System.currentTimeMillis();
                                    // Redraw at most every 500 ms while pages load
                                    if (currentTime - lastRedraw > 500) {
                                        lastRedraw = currentTime;
                                        state.layout.invalidateCache(false);
                                        // While the document is still working, layout.draw runs
                                        // and the method returns. Once it has stopped, a plain
                                        // invalidate shows the cached result.
                                        if (!state.document.isStopped()) {
                                            state.layout.draw(null, state.scroll, null, true, false);
                                            return;
                                        }
                                        view.invalidate();
                                    } else {
                                        return;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Type 14 reports running out of memory; unlike type 1, it does not set
                    // state.outOfMemory.
                    state.layout.invalidateCache(true);
                    view.updateProgress(-1);
                    Strings.showMessage(view.getContext(), ResourceIds.getString("pdflib_err_out_of_memory"), false);
                    view.invalidate();
                }
            } catch (OutOfMemoryError e) {
                // An OutOfMemoryError from any branch is reported here and marks the state,
                // without being rethrown.
                state.outOfMemory = true;
                view.updateProgress(-1);
                Strings.showMessage(view.getContext(), ResourceIds.getString("pdflib_err_out_of_memory"), false);
                view.invalidate();
            }

        }
    }

    public final void release()
    {
        // Removes pending messages whose what is 1, which are the ones postEvent queues, then drops
        // references. After this, postEvent sends nothing and isReady returns false.
        removeMessages(1);
        state = null;
        view = null;
    }

    @Override
    public final void postEvent(int type, int param)
    {
        // After release, view is null and events are dropped instead of queued.
        if (view != null) {
            Message msg = new Message();
            msg.what = 1;
            msg.arg1 = type;
            msg.arg2 = param;
            sendMessage(msg);
        }
    }

    @Override
    public final boolean isReady() {
        // Returns false once released.
        return state != null ? state.ready : false;
    }
}
