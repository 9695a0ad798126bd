package com.tf.thinkdroid.pdf.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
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
import android.speech.tts.TextToSpeech;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.tf.thinkdroid.pdf.blocker.BlockList;
import com.tf.thinkdroid.pdf.blocker.HighlightArea;
import com.tf.thinkdroid.pdf.blocker.SelectionQuery;
import com.tf.thinkdroid.pdf.render.DocumentRenderer;
import com.tf.thinkdroid.pdf.render.PageRect;
import com.tf.thinkdroid.pdf.render.ScreenPoint;
import java.util.Enumeration;

// This file holds part of the RenderView class: the drawing pass that redraws pages after a size,
// orientation or rotation change, then paints search and selection highlights, selection handles,
// the cursor and the page-curl effect. Members it uses but that are declared elsewhere in the class:
//   public void calcView(boolean, int, ScreenPoint, int)
//   public Drawable getBackgroundDrawable()
//   private Matrix getPageMatrix(int)
//   public String getPageMsg()
//   private void clampScrollPosition(ScreenPoint, boolean)
//   private boolean isLocked()
//   private boolean hasSelectableText()
//   private int getSelectionHandleRadius()
//   private boolean isFitWidthZoom()
//   private boolean hasPrevPage()
//   int getClientHeight()
//   int getClientWidth()
//   public Rect getScreenRect(int, PageRect)
//   public void loadDoc(String, String)
//   Point mapViewToPage(int, float, float)
//   PointF projectOntoLine(float, float, float, float, float, float)
//   void drawHighlightRegion(Canvas, BlockList, int, boolean)
//   final class PageList
public class RenderView extends SurfaceView implements TextToSpeech.OnInitListener,
        TextToSpeech.OnUtteranceCompletedListener, SurfaceHolder.Callback {
    private boolean curlActive;
    private Bitmap curlFrontBitmap;
    private Bitmap curlBackBitmap;
    private RectF flipRect;
    private HighlightArea annotSelection;
    private SelectionQuery dragBlocker;
    private BlockList annotHit;
    DocumentState documentState;
    private boolean stateFlag;
    private boolean zooming;
    private SelectionQuery findRange;
    private boolean clickPending;
    private ScrollAnimator touchHandler = new ScrollAnimator(this);
    private int findColor;
    private int currentPage;
    /**
     * A value of -1 means no entry is selected.
     */
    private int selectedIndex;
    private PageList layoutCache;
    /**
     * 0 means no drag is in progress, and visual effects are drawn only then.
     */
    private int dragState;
    private Point dragPoint;
    private Point anchorPoint;
    private int touchMode;
    private Point cursorPoint;
    private boolean hasSelection;
    private boolean endHandleDrag;
    Context context;
    private Resources resources;
    private TextFinder documentListener;
    public RenderTool annotController;
    private Bitmap leftHandleBitmap;
    private Bitmap rightHandleBitmap;

    final class ViewState {
        public ScreenPoint position = new ScreenPoint();
        public int page;
        public boolean readMode;
        public int zoomLevel;
        public int rotation;

        ViewState(int pIndex, boolean pReadMode, int pZoom, ScreenPoint pPosition, int pRotation) {
            this.page = pIndex;
            this.readMode = pReadMode;
            this.zoomLevel = pZoom;
            // The position is stored by reference, replacing the initializer, so later changes to
            // pPosition show here.
            this.position = pPosition;
            this.rotation = pRotation;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // A view with zero width or height draws nothing, not even scrollbars.
        if (w > 0 && h > 0) {
            if (this.documentState != null && this.documentState.docLoaded && this.documentState.renderer != null) {
                boolean renderInvertedColors;
                // Inverted colors come from preferences and never apply in read mode.
                if (ColorPreferences.isInverted(this.context) && !this.documentState.readMode) {
                    renderInvertedColors = true;
                } else {
                    renderInvertedColors = false;
                }
                DocumentRenderer renderer = this.documentState.renderer;
                // Changing inversion queues the whole renderer area as dirty before the flag
                // flips, so no region keeps the previous colors.
                if (renderer.invertColors != renderInvertedColors) {
                    renderer.dirtyRects.addElement(new PageRect(0, 0, renderer.width, renderer.height));
                    renderer.invertColors = renderInvertedColors;
                }
                // An orientation of 0 means none has been recorded yet, so the first draw does not
                // count as a configuration change.
                boolean configChanged = this.documentState.renderer.orientation != 0
                        && this.documentState.renderer.orientation != this.resources.getConfiguration().orientation;
                // Stored on every frame so the next frame compares against the current
                // orientation.
                this.documentState.renderer.orientation = this.resources.getConfiguration().orientation;
                boolean sizeChanged = w != this.documentState.renderer.width || h != this.documentState.renderer.height;
                boolean paginationTypeChanged = this.documentState.rotation != this.documentState.renderer.rotation;
                if (configChanged || sizeChanged || paginationTypeChanged) {
                    // This is read before the view is resized and recomputed, so it reflects the
                    // zoom in effect before the change.
                    boolean fitWidth = isFitWidthZoom();
                    // Offset of the scroll position from the current page's origin in the old
                    // layout. For example, scroll x 1500 on a page starting at x 1200 gives offset
                    // 300.
                    PageRect oldPageRect = this.documentState.renderer.getPageRect(this.documentState.pageIndex, false);
                    ScreenPoint offset = new ScreenPoint(this.documentState.scrollPos.x - oldPageRect.x,
                            this.documentState.scrollPos.y - oldPageRect.y);
                    if (paginationTypeChanged) {
                        renderer = this.documentState.renderer;
                        int rotation = this.documentState.rotation;
                        // Rotation is set before layoutPages so the new layout uses it. The cache
                        // is cleared first because its content was rendered for the old rotation.
                        if (renderer.rotation != rotation) {
                            renderer.clearCache(true);
                            renderer.rotation = rotation;
                            renderer.layoutPages();
                            renderer.resetPages();
                            renderer.updatePages();
                        }
                    }
                    this.documentState.renderer.setViewSize(w, h);
                    this.documentState.renderer.setBackground(getBackgroundDrawable());
                    // Read mode keeps its own zoom and fit-width is recomputed for the new size.
                    // Zoom values up to 3 pass unchanged, and larger ones are raised to at least
                    // 2500.
                    int zoomLevel;
                    if (this.documentState.readMode) {
                        zoomLevel = this.documentState.readModeZoom;
                    } else if (fitWidth) {
                        if (hasSelectableText()) {
                            zoomLevel = this.documentState.renderer.getPageFitZoom(this.documentState.pageIndex);
                        } else {
                            zoomLevel = this.documentState.renderer.getDefaultFitZoom();
                        }
                    } else if (this.documentState.zoom <= 3) {
                        zoomLevel = this.documentState.zoom;
                    } else {
                        zoomLevel = Math.max(this.documentState.zoom, 2500);
                    }
                    calcView(this.documentState.readMode, zoomLevel, null, 0);
                    // If another page now sits under the view, the current page is centered
                    // instead. For example, a page at x 0 and width 800 in a client width of 400
                    // gives scroll x 200.
                    if (this.documentState.renderer.getPageAt((ScreenPoint) null) != this.documentState.pageIndex) {
                        PageRect pageRect = this.documentState.renderer.getPageRect(this.documentState.pageIndex, false);
                        this.documentState.scrollPos.x = pageRect.x + pageRect.width / 2 - getClientWidth() / 2;
                        this.documentState.scrollPos.y = pageRect.y + pageRect.height / 2 - getClientHeight() / 2;
                    } else if (this.documentState.readMode && sizeChanged) {
                        PageRect pageRect = this.documentState.renderer.getPageRect(this.documentState.pageIndex, false);
                        if (hasPrevPage()) {
                            this.documentState.scrollPos.x = pageRect.x + (int) ((long) pageRect.width * offset.x / oldPageRect.width);
                            this.documentState.scrollPos.y = 0;
                        } else {
                            this.documentState.scrollPos.x = 0;
                            this.documentState.scrollPos.y = pageRect.y + (int) ((long) pageRect.height * offset.y / oldPageRect.height);
                        }
                    }
                    // The clamp runs after the centering and scaling above, so neither can leave
                    // the position outside the scrollable range.
                    clampScrollPosition(null, false);
                }
                // Visual effects are drawn only when not zooming, with no drag in progress, and
                // while the page is ready or nothing is being worked on. Read mode or a forced
                // refresh overrides the readiness test.
                boolean renderingVisualEffects = !this.zooming && this.dragState == 0
                        && (this.documentState.readMode || this.documentState.forceRefresh
                        || this.documentState.document.isPageReady(this.documentState.pageIndex)
                        || !this.documentState.document.isWorking());
                // During a curl, read mode alone decides whether effects are drawn.
                if (this.curlActive) {
                    renderingVisualEffects = this.documentState.readMode;
                }
                boolean showScrollbar;
                if (this.touchHandler.running && isLocked()) {
                    showScrollbar = true;
                } else {
                    showScrollbar = false;
                }

                // While the scroll animation runs, pages are drawn without visual effects.
                if (this.touchHandler.running) {
                    this.documentState.renderer.drawPages(canvas, this.documentState.scrollPos, getPageMsg(), false, showScrollbar, false);
                } else {
                    this.documentState.renderer.drawPages(canvas, this.documentState.scrollPos, getPageMsg(), renderingVisualEffects, showScrollbar);
                }

                // The context is cast to RenderScreen here and again after the draw, so this view
                // must be hosted by that activity.
                RenderScreen renderScreen = (RenderScreen) this.context;

                // The fast-scroll bar is refreshed only in continuous view mode, while the scroll
                // animation runs on a locked view.
                if (renderScreen != null && renderScreen.areSupportsFastScroll() && showScrollbar && this.touchHandler.running
                        && ColorPreferences.getViewMode(this.context).equalsIgnoreCase("cont")) {
                    int orientation = this.getResources().getConfiguration().orientation;
                    if (orientation == Configuration.ORIENTATION_PORTRAIT || orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        if (renderScreen.areGalleryViewsVisible()) {
                            renderScreen.showGalleryViews(false);
                        } else {
                            renderScreen.scrollView.setEnabled(true);
                        }
                        SearchManager.getInstance();
                        // This check runs after the gallery branch, so it decides the final
                        // enabled state: a visible search bar always disables the scroll view.
                        if (SearchManager.isSearchBarVisible((Activity) this.context)) {
                            renderScreen.scrollView.setEnabled(false);
                        } else {
                            renderScreen.scrollView.setEnabled(true);
                        }
                        renderScreen.scrollView.invalidate();
                    }
                }

                // With inversion, mode 4 draws annotations first and the color layer over them.
                // Every other mode draws annotations above the color layer.
                if (renderInvertedColors) {
                    if (this.annotController.getMode() == 4) {
                        this.annotController.onDraw(canvas);
                        this.documentState.renderer.drawColorLayer(canvas);
                    } else {
                        this.documentState.renderer.drawColorLayer(canvas);
                        this.annotController.onDraw(canvas);
                    }
                } else {
                    this.annotController.onDraw(canvas);
                }
                this.annotController.drawOverlay(canvas);
                // While searching, every match is highlighted and the one at matchIndex is
                // emphasized. Otherwise only the blocks of findRange on currentPage are drawn.
                if (this.documentListener.searching) {
                    int current = this.documentListener.matchIndex;
                    int n = this.documentListener.getMatchCount();
                    for (int k = 0; k < n; k++) {
                        drawHighlightRegion(canvas, this.documentListener.getMatch(k), this.findColor, k == current);
                    }
                } else if (this.findRange != null && this.documentState != null) {
                    BlockList matches = this.documentState.document.getBlocks(this.findRange, false,
                            this.documentState.readMode, this.currentPage, true);
                    if (matches != null) {
                        drawHighlightRegion(canvas, matches, this.findColor, true);
                    }
                }
                int index = this.selectedIndex;
                boolean pending = this.clickPending;
                // A selectedIndex of -1 means nothing is selected.
                if (this.layoutCache.isNotEmpty() && index != -1) {
                    drawHighlightRegion(canvas, this.layoutCache.getPage(index), 15169825, pending);
                }
                // An annotation selection takes precedence over a dragged text selection, so the
                // two are never drawn in the same frame. Read mode uses the reflow coordinates.
                if (this.annotSelection != null) {
                    Paint paint = new Paint();
                    paint.setColor(-5714447);
                    paint.setStyle(Paint.Style.FILL);
                    // MULTIPLY darkens the page pixels under the tint, so text underneath stays
                    // visible.
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
                    PageRect targetRect = this.documentState.readMode
                            ? new PageRect(this.annotSelection.reflowLeft, this.annotSelection.reflowTop,
                            this.annotSelection.reflowRight - this.annotSelection.reflowLeft,
                            this.annotSelection.reflowBottom - this.annotSelection.reflowTop)
                            : new PageRect(this.annotSelection.left, this.annotSelection.top,
                            this.annotSelection.right - this.annotSelection.left,
                            this.annotSelection.bottom - this.annotSelection.top);
                    canvas.drawRect(getScreenRect(this.documentState.pageIndex, targetRect), paint);
                } else if (this.dragBlocker != null) {
                    BlockList blockList = this.documentState.document.getBlocks(this.dragBlocker, false,
                            this.documentState.readMode, this.documentState.pageIndex);
                    // Only block lists of kind 1 get an outline and handles.
                    if (blockList != null && blockList.kind == 1) {
                        // Merging the line rectangles into one region gives a single outline with
                        // no inner edges where lines touch. The path is then moved from page to
                        // screen space by the page matrix.
                        Region region = new Region();
                        Enumeration<PageRect> enumeration = blockList.rects.elements();
                        while (enumeration.hasMoreElements()) {
                            PageRect realRect = enumeration.nextElement();
                            region.union(new Rect(realRect.x, realRect.y, realRect.x + realRect.width, realRect.y + realRect.height));
                        }
                        Paint rectPaint = new Paint();
                        rectPaint.setColor(-5381643);
                        rectPaint.setStyle(Paint.Style.FILL);
                        rectPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
                        Path shapePath = region.getBoundaryPath();
                        shapePath.transform(getPageMatrix(this.documentState.pageIndex));
                        canvas.drawPath(shapePath, rectPaint);
                        // The second pass strokes the same outline with normal blending.
                        rectPaint.setStyle(Paint.Style.STROKE);
                        rectPaint.setXfermode(null);
                        canvas.drawPath(shapePath, rectPaint);
                        // Handles are hidden in touch modes 5 and 7. Bitmap handles are used when
                        // loaded, and drawn circles otherwise.
                        if (this.documentState.selectionHandlesEnabled && this.touchMode != 5 && this.touchMode != 7) {
                            if (this.leftHandleBitmap != null) {
                                Paint handlePaint = new Paint();
                                handlePaint.setStyle(Paint.Style.FILL);
                                handlePaint.setColor(-16746049);
                                handlePaint.setStrokeWidth(AppUtils.spToPx(this.context, 1));
                                // Offset of the handle tip inside the bitmap: 74/94 of its width, rounded up
                                int lposX = (this.leftHandleBitmap.getWidth() * 74 + 73) / 94;
                                // The right handle's tip offset is the remaining width. A width of
                                // 94 gives 74 and 20, and a width of 47 gives 37 and 10.
                                int rposX = this.leftHandleBitmap.getWidth() - lposX;
                                PageRect firstRect = blockList.rects.firstElement();
                                PageRect lastRect = blockList.rects.lastElement();
                                // The returned points are used directly as canvas positions.
                                Point leftBegin = mapViewToPage(this.documentState.pageIndex, (float) firstRect.x, (float) firstRect.y);
                                Point leftEnd = mapViewToPage(this.documentState.pageIndex, (float) firstRect.x, (float) (firstRect.y + firstRect.height));
                                canvas.drawLine(leftBegin.x, leftBegin.y, leftEnd.x, leftEnd.y, handlePaint);
                                // The static handle bitmaps appear only when neither hasSelection
                                // nor endHandleDrag is set. In those states the block below draws
                                // them instead.
                                if (!this.hasSelection && !this.endHandleDrag) {
                                    canvas.drawBitmap(this.leftHandleBitmap, leftEnd.x - lposX, leftEnd.y, null);
                                }
                                Point rightBegin = mapViewToPage(this.documentState.pageIndex, (float) (lastRect.x + lastRect.width), (float) lastRect.y);
                                Point rightEnd = mapViewToPage(this.documentState.pageIndex, (float) (lastRect.x + lastRect.width), (float) (lastRect.y + lastRect.height));
                                canvas.drawLine(rightBegin.x, rightBegin.y, rightEnd.x, rightEnd.y, handlePaint);
                                if (!this.hasSelection && !this.endHandleDrag) {
                                    canvas.drawBitmap(this.rightHandleBitmap, rightEnd.x - rposX, rightEnd.y, null);
                                }
                            } else {
                                int radius = getSelectionHandleRadius();
                                Paint paint2 = new Paint();
                                paint2.setStyle(Paint.Style.FILL);
                                paint2.setColor(-26368);
                                PageRect rect = blockList.rects.firstElement();
                                Point topLeft;
                                // Outside read mode a nonzero direction draws a horizontal bar
                                // along the top edge with the handle to its right. Otherwise a
                                // vertical bar runs down the left edge with the handle above it.
                                if (!this.documentState.readMode && blockList.directions.firstElement().intValue() != 0) {
                                    Point p1 = mapViewToPage(this.documentState.pageIndex, (float) rect.x, (float) rect.y);
                                    // Subtracting 1 makes the coordinate the last pixel inside the
                                    // rectangle, not the one past it.
                                    Point p2 = mapViewToPage(this.documentState.pageIndex, (float) (rect.x + rect.width - 1), (float) rect.y);
                                    // The bar is 3 px thick, centered on the edge.
                                    canvas.drawRect(p1.x, p1.y - 1.5f, p2.x, p1.y + 1.5f, paint2);
                                    topLeft = new Point(p2.x + radius, p2.y);
                                } else {
                                    Point p1 = mapViewToPage(this.documentState.pageIndex, (float) rect.x, (float) rect.y);
                                    Point p2 = mapViewToPage(this.documentState.pageIndex, (float) rect.x, (float) (rect.y + rect.height - 1));
                                    canvas.drawRect(p1.x - 1.5f, p1.y, p1.x + 1.5f, p2.y, paint2);
                                    topLeft = new Point(p1.x, p1.y - radius);
                                }
                                int halfRadius = radius / 2;
                                float handleRadius = radius;
                                // The gradient center is raised by half the radius, so a radius of
                                // 20 puts it 10 px above the circle's center.
                                paint2.setShader(new RadialGradient(topLeft.x, topLeft.y - halfRadius, handleRadius, -13312, -26368,
                                        Shader.TileMode.CLAMP));
                                canvas.drawCircle(topLeft.x, topLeft.y, handleRadius, paint2);
                                paint2.setShader(null);
                                paint2.setColor(-1);
                                paint2.setStyle(Paint.Style.STROKE);
                                // The shadow applies only to the white ring and is cleared so the
                                // next fill is unshadowed.
                                paint2.setShadowLayer(2.0f, 0.0f, 2.0f, -7829368);
                                paint2.setStrokeWidth(2.0f);
                                canvas.drawCircle(topLeft.x, topLeft.y, handleRadius, paint2);
                                paint2.clearShadowLayer();
                                paint2.setStyle(Paint.Style.FILL);
                                paint2.setColor(-26368);
                                rect = blockList.rects.lastElement();
                                Point bottomRight;
                                if (!this.documentState.readMode && blockList.directions.lastElement().intValue() != 0) {
                                    Point p1 = mapViewToPage(this.documentState.pageIndex, (float) rect.x, (float) (rect.y + rect.height - 1));
                                    Point p2 = mapViewToPage(this.documentState.pageIndex, (float) (rect.x + rect.width - 1), (float) (rect.y + rect.height - 1));
                                    canvas.drawRect(p1.x, p1.y - 1.5f, p2.x, p1.y + 1.5f, paint2);
                                    bottomRight = new Point(p1.x - radius, p1.y);
                                } else {
                                    Point p1 = mapViewToPage(this.documentState.pageIndex, (float) (rect.x + rect.width - 1), (float) rect.y);
                                    Point p2 = mapViewToPage(this.documentState.pageIndex, (float) (rect.x + rect.width - 1), (float) (rect.y + rect.height - 1));
                                    canvas.drawRect(p1.x - 1.5f, p1.y, p1.x + 1.5f, p2.y, paint2);
                                    bottomRight = new Point(p2.x, p2.y + radius);
                                }
                                paint2.setShader(new RadialGradient(bottomRight.x, bottomRight.y - halfRadius, handleRadius, -13312, -26368,
                                        Shader.TileMode.CLAMP));
                                canvas.drawCircle(bottomRight.x, bottomRight.y, handleRadius, paint2);
                                paint2.setShader(null);
                                paint2.setColor(-1);
                                paint2.setStyle(Paint.Style.STROKE);
                                paint2.setShadowLayer(2.0f, 0.0f, 2.0f, -7829368);
                                paint2.setStrokeWidth(2.0f);
                                canvas.drawCircle(bottomRight.x, bottomRight.y, handleRadius, paint2);
                                paint2.clearShadowLayer();
                            }
                            // Both ends use annotHit's rectangles. With hasSelection the start
                            // handle is drawn at alpha 100 of 255 and the end handle opaque, and
                            // endHandleDrag reverses this.
                            BlockList annotHit = this.annotHit;
                            if (this.leftHandleBitmap != null) {
                                Paint statLeftpaint = new Paint();
                                Paint endRightpaint = new Paint();
                                int lposX = (this.leftHandleBitmap.getWidth() * 74 + 73) / 94;
                                int rposX = this.leftHandleBitmap.getWidth() - lposX;
                                PageRect firstRect = annotHit.rects.firstElement();
                                PageRect lastRect = annotHit.rects.lastElement();
                                Point leftBegin = mapViewToPage(this.documentState.pageIndex, (float) firstRect.x, (float) (firstRect.y + firstRect.height));
                                if (this.hasSelection) {
                                    statLeftpaint.setAlpha(100);
                                    canvas.drawBitmap(this.leftHandleBitmap, leftBegin.x - lposX, leftBegin.y, statLeftpaint);
                                } else if (this.endHandleDrag) {
                                    canvas.drawBitmap(this.leftHandleBitmap, leftBegin.x - lposX, leftBegin.y, statLeftpaint);
                                }

                                Point rightEnd = mapViewToPage(this.documentState.pageIndex, (float) (lastRect.x + lastRect.width), (float) (lastRect.y + lastRect.height));
                                if (!this.hasSelection) {
                                    if (this.endHandleDrag) {
                                        endRightpaint.setAlpha(100);
                                        canvas.drawBitmap(this.rightHandleBitmap, rightEnd.x - rposX, rightEnd.y, endRightpaint);
                                    }
                                } else {
                                    canvas.drawBitmap(this.rightHandleBitmap, rightEnd.x - rposX, rightEnd.y, endRightpaint);
                                }
                            }
                        }
                    }
                }
                // Touch modes 6 and 7 show a cursor marker centered on cursorPoint. The bitmap is
                // decoded on every frame.
                if (this.touchMode == 6 || this.touchMode == 7) {
                    Bitmap markerBmp = BitmapFactory.decodeResource(this.resources, ResourceLookup.getId("drawable", "tfp_cur_select_text"));
                    Point pos = mapViewToPage(this.documentState.pageIndex, (float) this.cursorPoint.x, (float) this.cursorPoint.y);
                    int mw = markerBmp.getWidth();
                    int mh = markerBmp.getHeight();
                    int mx = pos.x - (mw / 2);
                    int my = pos.y - (mh / 2);
                    if (this.documentState.rotation != 0 && this.documentState.rotation != 180) {
                        Matrix matrix = new Matrix();
                        // Rotating before translating turns the marker about its own center. Any
                        // rotation other than 0 or 180 turns it by 90 degrees.
                        matrix.postRotate(90.0f, mw / 2, mh / 2);
                        matrix.postTranslate(mx, my);
                        canvas.drawBitmap(markerBmp, matrix, null);
                    } else {
                        canvas.drawBitmap(markerBmp, mx, my, null);
                    }
                }
                // The drag point is clamped into flipRect, with x kept strictly left of the right
                // edge so it never coincides with the corner. The stored field itself is modified.
                if (this.curlActive) {
                    if (this.dragPoint.x >= this.flipRect.right) {
                        this.dragPoint.x = (int) this.flipRect.right - 1;
                    }
                    if (this.dragPoint.y < this.flipRect.top) {
                        this.dragPoint.y = (int) this.flipRect.top;
                    } else if (this.dragPoint.y > this.flipRect.bottom) {
                        this.dragPoint.y = (int) this.flipRect.bottom;
                    }
                    Paint pathPaint = new Paint();
                    pathPaint.setAntiAlias(true);
                    // The curl corner sits on the right edge of flipRect at the anchor's y.
                    PointF cornerPoint = new PointF(this.flipRect.right, this.anchorPoint.y);
                    PointF midPoint = new PointF((cornerPoint.x + this.dragPoint.x) / 2.0f, (cornerPoint.y + this.dragPoint.y) / 2.0f);
                    float dy = cornerPoint.y - this.dragPoint.y;
                    // A zero dy would make the slope infinite and a zero dx would make it zero,
                    // and later lines divide by it. Nudging both to 0.001 keeps every intersection
                    // finite.
                    if (dy == 0.0f) {
                        dy = 0.001f;
                    }
                    float dx = this.dragPoint.x - cornerPoint.x;
                    if (dx == 0.0f) {
                        dx = 0.001f;
                    }
                    // Slope of the fold line, perpendicular to the drag direction
                    float slope = -1.0f / (dy / dx);
                    // Each edge intersection of the fold line is kept only when it lies within
                    // flipRect, and is null otherwise. The pair that is not null decides the
                    // polygon shapes below.
                    float topX = midPoint.x + (midPoint.y - this.flipRect.top) / slope;
                    PointF topEdge;
                    if (topX >= this.flipRect.left && topX <= this.flipRect.right) {
                        topEdge = new PointF(topX, this.flipRect.top);
                    } else {
                        topEdge = null;
                    }
                    float bottomX = midPoint.x + (midPoint.y - this.flipRect.bottom) / slope;
                    PointF bottomEdge;
                    if (bottomX >= this.flipRect.left && bottomX <= this.flipRect.right) {
                        bottomEdge = new PointF(bottomX, this.flipRect.bottom);
                    } else {
                        bottomEdge = null;
                    }
                    float leftY = midPoint.y + (midPoint.x - this.flipRect.left) * slope;
                    PointF leftEdge;
                    if (leftY >= this.flipRect.top && leftY <= this.flipRect.bottom) {
                        leftEdge = new PointF(this.flipRect.left, leftY);
                    } else {
                        leftEdge = null;
                    }
                    float rightY = midPoint.y + (midPoint.x - this.flipRect.right) * slope;
                    PointF rightEdge;
                    if (rightY >= this.flipRect.top && rightY <= this.flipRect.bottom) {
                        rightEdge = new PointF(this.flipRect.right, rightY);
                    } else {
                        rightEdge = null;
                    }
                    // Each pMirror point is a flipRect corner reflected through its pFront point
                    // (2 * front - corner). Left reflects top-left, Top reflects top-right, Right
                    // reflects bottom-right and Bottom reflects bottom-left.
                    PointF pFrontLeft = projectOntoLine(midPoint.x, midPoint.y, this.flipRect.left, leftY, this.flipRect.left, this.flipRect.top);
                    PointF pMirrorLeft = new PointF(pFrontLeft.x - (this.flipRect.left - pFrontLeft.x), pFrontLeft.y + (pFrontLeft.y - this.flipRect.top));
                    PointF pFrontTop = projectOntoLine(midPoint.x, midPoint.y, topX, this.flipRect.top, this.flipRect.right, this.flipRect.top);
                    PointF pMirrorTop = new PointF(pFrontTop.x - (this.flipRect.right - pFrontTop.x), pFrontTop.y + (pFrontTop.y - this.flipRect.top));
                    PointF pFrontRight = projectOntoLine(midPoint.x, midPoint.y, bottomX, this.flipRect.bottom, this.flipRect.right, this.flipRect.bottom);
                    PointF pMirrorRight = new PointF(pFrontRight.x - (this.flipRect.right - pFrontRight.x), pFrontRight.y + (pFrontRight.y - this.flipRect.bottom));
                    PointF pFrontBottom = projectOntoLine(midPoint.x, midPoint.y, bottomX, this.flipRect.bottom, this.flipRect.left, this.flipRect.bottom);
                    PointF pMirrorBottom = new PointF(pFrontBottom.x - (this.flipRect.left - pFrontBottom.x), pFrontBottom.y + (pFrontBottom.y - this.flipRect.bottom));
                    // A mirrored corner joins the flap outline only when its edge condition holds
                    // and it still falls at or left of the right edge.
                    boolean topMirrored = (leftEdge != null || topEdge != null) && pMirrorTop.x <= this.flipRect.right;
                    boolean rightMirrored = (leftEdge != null || bottomEdge != null) && pMirrorRight.x <= this.flipRect.right;
                    boolean bottomMirrored;
                    boolean leftMirrored;
                    if (leftEdge != null) {
                        if (slope <= 0.0f) {
                            bottomMirrored = false;
                            leftMirrored = true;
                        } else {
                            bottomMirrored = true;
                            leftMirrored = false;
                        }
                    } else {
                        bottomMirrored = false;
                        leftMirrored = false;
                    }
                    // pagePath: part of the page left flat; foldPath: the folded-over flap
                    Path pagePath;
                    Path foldPath;
                    // One case for each pair of edges the fold line crosses. Each case also
                    // reassigns topEdge and bottomEdge to the two ends of the fold, because the
                    // shadow below needs exactly those two points.
                    if (topEdge != null && bottomEdge != null) {
                        pagePath = new Path();
                        pagePath.moveTo(this.flipRect.left, this.flipRect.top);
                        pagePath.lineTo(topEdge.x, this.flipRect.top);
                        pagePath.lineTo(bottomEdge.x, this.flipRect.bottom);
                        pagePath.lineTo(this.flipRect.left, this.flipRect.bottom);
                        foldPath = new Path();
                        foldPath.moveTo(topEdge.x, topEdge.y);
                        foldPath.lineTo(bottomEdge.x, bottomEdge.y);
                    } else if (topEdge != null && rightEdge != null) {
                        pagePath = new Path();
                        pagePath.moveTo(this.flipRect.left, this.flipRect.top);
                        pagePath.lineTo(topEdge.x, this.flipRect.top);
                        pagePath.lineTo(this.flipRect.right, rightEdge.y);
                        pagePath.lineTo(this.flipRect.right, this.flipRect.bottom);
                        pagePath.lineTo(this.flipRect.left, this.flipRect.bottom);
                        foldPath = new Path();
                        foldPath.moveTo(topEdge.x, topEdge.y);
                        foldPath.lineTo(rightEdge.x, rightEdge.y);
                        bottomEdge = rightEdge;
                    } else if (topEdge != null && leftEdge != null) {
                        pagePath = new Path();
                        pagePath.moveTo(this.flipRect.left, this.flipRect.top);
                        pagePath.lineTo(topEdge.x, this.flipRect.top);
                        pagePath.lineTo(this.flipRect.left, leftEdge.y);
                        foldPath = new Path();
                        foldPath.moveTo(topEdge.x, topEdge.y);
                        foldPath.lineTo(leftEdge.x, leftEdge.y);
                        bottomEdge = leftEdge;
                    } else if (rightEdge != null && bottomEdge != null) {
                        pagePath = new Path();
                        pagePath.moveTo(this.flipRect.left, this.flipRect.top);
                        pagePath.lineTo(this.flipRect.right, this.flipRect.top);
                        pagePath.lineTo(this.flipRect.right, rightEdge.y);
                        pagePath.lineTo(bottomEdge.x, this.flipRect.bottom);
                        pagePath.lineTo(this.flipRect.left, this.flipRect.bottom);
                        foldPath = new Path();
                        foldPath.moveTo(rightEdge.x, rightEdge.y);
                        foldPath.lineTo(bottomEdge.x, bottomEdge.y);
                        topEdge = rightEdge;
                    } else if (leftEdge != null && rightEdge != null) {
                        pagePath = new Path();
                        foldPath = new Path();
                        float leftRightOrigX;
                        float leftRightOrigY;
                        if (bottomMirrored) {
                            pagePath.moveTo(this.flipRect.left, this.flipRect.top);
                            pagePath.lineTo(this.flipRect.right, this.flipRect.top);
                            pagePath.lineTo(this.flipRect.right, rightEdge.y);
                            pagePath.lineTo(this.flipRect.left, leftEdge.y);
                            foldPath.moveTo(rightEdge.x, rightEdge.y);
                            leftRightOrigX = leftEdge.x;
                            leftRightOrigY = leftEdge.y;
                        } else {
                            pagePath.moveTo(this.flipRect.left, leftEdge.y);
                            pagePath.lineTo(this.flipRect.right, rightEdge.y);
                            pagePath.lineTo(this.flipRect.right, this.flipRect.bottom);
                            pagePath.lineTo(this.flipRect.left, this.flipRect.bottom);
                            foldPath.moveTo(leftEdge.x, leftEdge.y);
                            leftRightOrigX = rightEdge.x;
                            leftRightOrigY = rightEdge.y;
                        }
                        foldPath.lineTo(leftRightOrigX, leftRightOrigY);
                        bottomEdge = rightEdge;
                        topEdge = leftEdge;
                    } else if (leftEdge == null || bottomEdge == null) {
                        topEdge = null;
                        bottomEdge = null;
                        foldPath = null;
                        pagePath = null;
                    } else {
                        pagePath = new Path();
                        pagePath.moveTo(this.flipRect.left, leftEdge.y);
                        pagePath.lineTo(bottomEdge.x, this.flipRect.bottom);
                        pagePath.lineTo(this.flipRect.left, this.flipRect.bottom);
                        foldPath = new Path();
                        foldPath.moveTo(leftEdge.x, leftEdge.y);
                        foldPath.lineTo(bottomEdge.x, bottomEdge.y);
                        topEdge = leftEdge;
                    }
                    // Draw order: front bitmap over the whole view, then the back bitmap clipped
                    // to the flat part. After that comes a white flap, the mirrored back at alpha
                    // 48 of 255 clipped to the flap, a black flap outline, and last the blurred
                    // shadow.
                    if (pagePath != null && foldPath != null) {
                        pagePath.close();
                        if (bottomMirrored) {
                            foldPath.lineTo(pMirrorBottom.x, pMirrorBottom.y);
                        }
                        if (rightMirrored) {
                            foldPath.lineTo(pMirrorRight.x, pMirrorRight.y);
                        }
                        if (topMirrored) {
                            foldPath.lineTo(pMirrorTop.x, pMirrorTop.y);
                        }
                        if (leftMirrored) {
                            foldPath.lineTo(pMirrorLeft.x, pMirrorLeft.y);
                        }
                        // Mirrored corners are appended in the fixed order bottom, right, top,
                        // left before closing, which keeps the flap outline from crossing itself.
                        foldPath.close();
                        canvas.drawBitmap(this.curlFrontBitmap, 0.0f, 0.0f, pathPaint);
                        canvas.save();
                        canvas.clipPath(pagePath);
                        canvas.drawBitmap(this.curlBackBitmap, 0.0f, 0.0f, pathPaint);
                        canvas.restore();
                        Matrix mirrorMatrix = new Matrix();
                        // The four-point mapping sends each flipRect corner to its mirrored
                        // position, top-right to pMirrorTop, top-left to pMirrorLeft and so on.
                        // The back bitmap drawn through it appears flipped over the fold line.
                        mirrorMatrix.setPolyToPoly(new float[]{this.flipRect.right, this.flipRect.top, this.flipRect.left, this.flipRect.top,
                                this.flipRect.left, this.flipRect.bottom, this.flipRect.right, this.flipRect.bottom}, 0,
                                new float[]{pMirrorTop.x, pMirrorTop.y, pMirrorLeft.x, pMirrorLeft.y, pMirrorBottom.x, pMirrorBottom.y,
                                        pMirrorRight.x, pMirrorRight.y}, 0, 4);
                        pathPaint.setStyle(Paint.Style.FILL);
                        pathPaint.setColor(-1);
                        canvas.drawPath(foldPath, pathPaint);
                        // The paint is shared by the later drawing steps, so alpha goes back to
                        // 255 straight after the translucent pass.
                        pathPaint.setAlpha(48);
                        canvas.save();
                        canvas.clipPath(foldPath);
                        canvas.drawBitmap(this.curlBackBitmap, mirrorMatrix, pathPaint);
                        pathPaint.setAlpha(255);
                        canvas.restore();
                        pathPaint.setColor(-16777216);
                        pathPaint.setStyle(Paint.Style.STROKE);
                        canvas.drawPath(foldPath, pathPaint);
                        Path shadowPath = new Path();
                        double ang;
                        // The shadow is a band 16 px wide, 8 px on each side of the fold, offset
                        // along the fold's normal. A vertical fold uses ang = PI, so a fold from
                        // (500, 0) to (500, 1000) gives wdx = -8 and wdy = 0.
                        if (topEdge.x == bottomEdge.x) {
                            ang = Math.PI;
                        } else {
                            float foldDx = bottomEdge.x - topEdge.x;
                            ang = Math.atan((bottomEdge.y - topEdge.y) / foldDx) + Math.PI / 2;
                        }
                        float wdx = (float) Math.cos(ang) * 8.0f;
                        float wdy = (float) Math.sin(ang) * 8.0f;
                        shadowPath.moveTo(topEdge.x - wdx, topEdge.y - wdy);
                        shadowPath.lineTo(bottomEdge.x - wdx, bottomEdge.y - wdy);
                        shadowPath.lineTo(bottomEdge.x + wdx, bottomEdge.y + wdy);
                        shadowPath.lineTo(topEdge.x + wdx, topEdge.y + wdy);
                        shadowPath.close();
                        canvas.save();
                        // The clip keeps the shadow within flipRect outside the flat part of the
                        // page, with the flap area added back on top.
                        canvas.clipRect(this.flipRect);
                        canvas.clipPath(pagePath, Region.Op.DIFFERENCE);
                        canvas.clipPath(foldPath, Region.Op.UNION);
                        pathPaint.setColor(-7829368);
                        pathPaint.setMaskFilter(new BlurMaskFilter(8.0f, BlurMaskFilter.Blur.NORMAL));
                        pathPaint.setStyle(Paint.Style.FILL);
                        canvas.drawPath(shadowPath, pathPaint);
                        canvas.restore();
                    }
                }
            } else {
                // With no loaded document the view is filled black. A pending reload is cleared
                // before it is acted on, so later draws do not repeat it.
                Paint blackFill = new Paint();
                blackFill.setColor(-16777216);
                Rect bounds = new Rect(0, 0, w, h);
                canvas.drawRect(bounds, blackFill);
                if (this.documentState != null) {
                    if (this.documentState.reloadPending) {
                        this.documentState.reloadPending = false;
                        if (this.documentState.docLoaded) {
                            this.documentState.messenger.send(3, 0);
                        } else {
                            loadDoc(this.documentState.docPath, this.documentState.docKey);
                        }
                    } else if (this.documentState.loadFailed) {
                        // The load error message appears only on frames with no reload pending.
                        DocumentRenderer.drawMessage(canvas, bounds,
                                this.resources.getString(ResourceLookup.getId("string", "tfp_msg_err_loading_file")));
                    }
                }
            }
            // Default scrollbars are drawn in both branches, but only when fast scroll is
            // unsupported.
            if (!((RenderScreen) this.context).areSupportsFastScroll()) {
                onDrawScrollBars(canvas);
            }
        }
    }
}
