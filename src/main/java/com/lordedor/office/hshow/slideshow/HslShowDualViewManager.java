/*
 * Mirrors a running slide show onto one or more display surfaces. A SparseArray holds containers
 * keyed by display id, and each container pairs a SurfaceView with a pointer view. The SurfaceView
 * paints the slide bitmap, the cached bitmap, the end message and the pen strokes. Page, pointer,
 * media and invalidate calls on the manager are passed on to every container. The page and pointer
 * values are stored so that containers added later start in the same state. When scaleEnabled is
 * set, bitmaps, media rectangles, pointer positions and pen paths are scaled from the main show
 * view size to fit each container's visible rect, and centred.
 */
package com.lordedor.office.hshow.slideshow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.lordedor.office.common.HncResManager;
import com.lordedor.office.hshow.widget.HslMediaScreen;

public final class HslShowDualViewManager
{
    // scale to the primary screen then duplicate the same screen to secondary screens.
    boolean scaleEnabled=false;

    // a list of containers
    SparseArray<HslShowDualViewContainer> containers=new SparseArray<HslShowDualViewContainer>();

    // index of current page
    private int currentPage=-1;
    /**
     * The pointer value applyState hands to each new container's setPointerPage.
     */
    int pointerPage=-1;

    // reference to SlideShowRunShowView
    HslSlideShowRunShowView showView;

    /**
     * Creates containers keyed 0 to containerCount-1; a count of zero or less creates none. The
     * page and pointer values are reset before the loop so the first containers start at -1.
     */
    public HslShowDualViewManager(Context context, HslSlideShowRunShowView view, int containerCount,boolean scale)
    {
        scaleEnabled=scale;
        showView=view;

        currentPage=-1;
        pointerPage=-1;

        for(int pos=0;pos<containerCount;pos++)
        {
            addContainer(pos, context);
        }
    }

    /**
     * Brings a new container up to the stored page and pointer values, so it matches containers
     * created earlier.
     */
    private void applyState(HslShowDualViewContainer container)
    {
        container.showPage(currentPage);
        container.setPointerPage(pointerPage);
    }

    /**
     * SparseArray.put replaces any container already stored under the same displayId.
     */
    public final void addContainer(int displayId, Context context)
    {
        HslShowDualViewContainer container=new HslShowDualViewContainer(context);
        applyState(container);
        containers.put(displayId, container);
    }

    /**
     * Only stores the index in each view's pageIndex; nothing is redrawn here, so callers must
     * invalidate or draw separately.
     */
    public final void setCurrentPage(int page)
    {
        currentPage=page;

        for(int pos=0;pos<containers.size();pos++)
        {
            containers.valueAt(pos).showPage(page);
        }
    }

    /**
     * Clears each view's pageIndex to -1 but leaves currentPage as it is, so containers added
     * afterwards still get the old page.
     */
    public final void clearPageIndexes()
    {
        for(int pos=0;pos<containers.size();pos++)
        {
            HslShowDualViewContainer container=containers.valueAt(pos);
            container.showView.pageIndex=-1;
        }
    }

    /**
     * Reads the flag from the container at index 0, which is the lowest display id because
     * SparseArray keeps its keys sorted. Returns false when there are no containers.
     */
    public final boolean isDrawPointer()
    {
        boolean draw=false;

        if(containers.size()>0)
        {
            HslShowDualViewContainer container=containers.valueAt(0);
            draw=container.pointerView.getDrawPointer();
        }

        return(draw);
    }

    public final void setDrawPointer(boolean draw)
    {
        for(int pos=0;pos<containers.size();pos++)
        {
            HslShowDualViewContainer container=containers.valueAt(pos);
            container.pointerView.setDrawPointer(draw);
        }
    }

    public final void stopAllMedia()
    {
        for(int pos=0;pos<containers.size();pos++)
        {
            HslShowDualViewContainer container=containers.valueAt(pos);
            container.showView.hideMediaScreen();
        }
    }

    /**
     * Fills each container's media screen with the media shapes of the page that view is showing.
     * Shape rects are mapped into the view when scaling is on, and inverted edges are swapped. The
     * screen is then made visible on a later pass of the message loop.
     */
    public final void startMedia(boolean autoplay)
    {
        containerLoop:
        for(int pos=0;pos<containers.size();pos++)
        {
            HslShowDualViewContainer container=containers.valueAt(pos);
            final HslShowDualViewContainer.HslSlideShowDualView view=container.showView;

            // media is not shown while a transition is running

            if(showView.getTransitionMode())
            {
                // The transition check does not depend on the container, so during a transition
                // every container is skipped.
                continue;
            }

            int pageIndex=view.pageIndex;
            int[] shapeList=showView.getMediaShapes(pageIndex);

            // if no media objects are found on the page then do not display them
            // otherwise, draw the page offscreen

            if(shapeList == null || shapeList.length==0)
            {
                // if there is a media view displayed then make it invisible

                view.hideMediaScreen();
                continue;
            }

            // draw the cached page image

            view.drawCacheBitmap();

            // for each shape, convert it to display coordinates and add it to the media screen

            for(int shapeId : shapeList)
            {
                String mediaPath=showView.getMediaPath(pageIndex, shapeId);
                String thumb=showView.getMediaThumbnailPath(pageIndex, shapeId);
                Rect rect=showView.getMediaShapeDeviceRect(pageIndex, shapeId);
                boolean isVideo=showView.isVideoShape(pageIndex, shapeId);
                boolean repeat=showView.isRepeatOptionMedia(pageIndex, shapeId);
                boolean hide=showView.isHideWhenFinish(pageIndex, shapeId);

                // skip the remaining shapes of this display

                if(mediaPath == null || rect == null)
                {
                    // Shapes already added for this container stay added, but the loop also skips
                    // the visibility post below, so this screen is not made visible.
                    continue containerLoop;
                }

                // convert the rect to subscreen coords if scaling is enabled

                if(scaleEnabled)
                {
                    PointF pt1=new PointF();
                    PointF pt2=new PointF();

                    pt1.set(rect.left, rect.top);
                    pt2.set(rect.right, rect.bottom);

                    Rect drawRect=view.getViewRect();
                    mapToView(pt1, drawRect);
                    mapToView(pt2, drawRect);

                    // Example with a 1920x1080 source and a 1280x1024 view: the rect
                    // (0,0)-(1920,1080) maps to (0,152)-(1280,872).
                    rect.set((int)pt1.x, (int)pt1.y, (int)pt2.x, (int)pt2.y);
                }

                // fix rect in case it is messed up

                if(rect.left > rect.right)
                {
                    int tmp=rect.left;
                    rect.left=rect.right;
                    rect.right=tmp;
                }

                if(rect.top > rect.bottom)
                {
                    int tmp=rect.top;
                    rect.top=rect.bottom;
                    rect.bottom=tmp;
                }


                view.mediaScreen.addMedia(shapeId, mediaPath, thumb, rect, isVideo, autoplay, repeat, hide);
            }

            // make sure that mediaScreen is visible

            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    view.mediaScreen.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * True only when the main show view reports a size and the container keyed by getMainDisplayId
     * has a created surface. Returns false if no container has that id.
     */
    public final boolean isMainDisplayReady()
    {
        boolean ready=false;

        if(hasViewSize()==false)
        {
            return(ready);
        }

        int mainId=showView.getMainDisplayId();

        for(int pos=0;pos<containers.size();pos++)
        {
            if(containers.keyAt(pos)==mainId)
            {
                ready=containers.valueAt(pos).showView.surfaceReady;
                break;
            }
        }

        return(ready);
    }

    /**
     * Scales the bitmap uniformly by the smaller of the width and height ratios, then centres it
     * in destRect. The source size is the show view size when scaling is on, and the show view
     * rect otherwise. Example: source 1920x1080 into 1280x1024 gives scale 0.667 and size
     * 1280x720; offsety is (720-1024)/2 = -152, so the bitmap is shifted down 152 pixels.
     */
    public final void drawScaledBitmap(Canvas canvas, Bitmap bitmap, Rect destRect)
    {
        if(bitmap == null)
        {
            return;
        }

        float sw;
        float sh;

        if(scaleEnabled)
        {
            sw=showView.getViewSize(true);
            sh=showView.getViewSize(false);
        }
        else
        {
            Rect srcRect=showView.getShowViewRect();
            sw=srcRect.width();
            sh=srcRect.height();
        }

        float dw=destRect.width();
        float dh=destRect.height();

        float xs=dw/sw;
        float ys=dh/sh;

        // When the sizes already match, the bitmap is drawn at the origin without a matrix.
        if(xs == 1.0f && ys == 1.0f)
        {
            canvas.drawBitmap(bitmap, 0, 0, null);
            return;
        }

        float scale=(xs < ys)?xs:ys;
        sw*=scale;
        sh*=scale;

        float offsetx=(sw-dw)/2.0f;
        float offsety=(sh-dh)/2.0f;

        Matrix m=new Matrix();
        m.postScale(scale, scale);
        m.postTranslate(-offsetx, -offsety);

        canvas.drawBitmap(bitmap, m, null);
    }

    /**
     * Uses the same fit-and-centre math as drawScaledBitmap, so points land where the scaled
     * bitmap puts them. It changes pt in place only when scaling is on and the ratios are not both
     * 1. The 0.5 added to each coordinate makes a later int cast round to nearest. Example:
     * (960,540) from 1920x1080 into 1280x1024 becomes (640.5,512.5).
     */
    public final void mapToView(PointF pt, Rect destRect)
    {
        if(scaleEnabled)
        {
            float sw=showView.getViewSize(true);
            float sh=showView.getViewSize(false);
            float dw=destRect.width();
            float dh=destRect.height();

            float xs=dw/sw;
            float ys=dh/sh;

            if(xs != 1.0f || ys != 1.0f)
            {
                float scale=(xs < ys)?xs:ys;
                sw*=scale;
                sh*=scale;

                float offsetx=(sw-dw)/2.0f;
                float offsety=(sh-dh)/2.0f;

                float x=pt.x;
                float y=pt.y;

                pt.set(x*scale+0.5f-offsetx, y*scale+0.5f-offsety);
            }
        }
    }

    /**
     * Maps the pointer separately for each container and sets it on that container's pointer view.
     * The source coordinates are saved first so every container maps from the original point. The
     * caller's point is overwritten, so it ends up holding the last container's mapped position.
     */
    public final void updatePointerPosition(Point point)
    {
        int srcX=point.x;
        int srcY=point.y;

        for(int pos=0;pos<containers.size();pos++)
        {
            HslShowDualViewContainer container=containers.valueAt(pos);

            PointF pt=new PointF();
            pt.x=srcX;
            pt.y=srcY;

            Rect rect=container.showView.getViewRect();
            mapToView(pt, rect);

            point.x=(int)pt.x;
            point.y=(int)pt.y;

            container.pointerView.setPosition(point);
        }
    }

    public final void invalidateShowViews()
    {
        for(int pos=0;pos<containers.size();pos++)
        {
            containers.valueAt(pos).showView.invalidate();
        }
    }

    public final void invalidatePointerViews()
    {
        for(int pos=0;pos<containers.size();pos++)
        {
            containers.valueAt(pos).pointerView.invalidate();
        }
    }

    /**
     * True when either dimension is positive, so a view with width 0 and a positive height still
     * counts as sized.
     */
    boolean hasViewSize()
    {
        int sw=showView.getViewSize(true);
        int sh=showView.getViewSize(false);

        return(sw > 0 || sh > 0);
    }

    public final class HslShowDualViewContainer
    {
        HslSlideShowDualView showView; // -- show view for displaying slide images
        HslSlideShowPointerView pointerView; // -- pointer view for displaying the pointers

        /**
         * The video listener comes from the outer slide show view, reached through the qualified
         * this because the container's own showView field has the same name.
         */
        public HslShowDualViewContainer(Context context)
        {
            showView=new HslSlideShowDualView(context);

            HslSlideShowDualView show=showView;
            HslMediaScreen.ScreenListener listener=HslShowDualViewManager.this.showView.getNewVideoListener();

            if(show.mediaScreen != null)
            {
                show.mediaScreen.mListener=listener;
            }

            pointerView=new HslSlideShowPointerView(context);
        }

        public final void showPage(int page)
        {
            showView.setPageIndex(page);
        }

        /**
         * Forwards the value unchanged to the pointer view's setPointerType.
         */
        public final void setPointerPage(int page)
        {
            pointerView.setPointerType(page);
        }

        /**
         * Draws in one of two ways. When the outer view reports IsBitmapDraw, requests set a
         * one-shot flag and call invalidate, and onDraw does the painting. Otherwise the methods
         * lock the surface canvas and draw on it directly.
         */
        public class HslSlideShowDualView extends SurfaceView implements SurfaceHolder.Callback
        {
            int pageIndex=-1; // -- current page mIndex
            boolean surfaceReady=false; // -- not ready for drawing until surfaceCreated()

            HslMediaScreen mediaScreen; // -- media screen for playing multimedia objects

            SurfaceHolder surfaceHolder; // -- surface holder

            Paint penPaint=new Paint(); // -- the pen paint
            boolean penSuppressed=false; // -- true if pen should not be displayed

            /**
             * One-shot request flags read by onDraw; resetDrawFlags clears both flags after every
             * onDraw pass.
             */
            private boolean cacheDrawPending=false;
            private boolean clearPending=false;

            public HslSlideShowDualView(Context context)
            {
                super(context);
                // SurfaceView skips onDraw by default, so this is needed for the bitmap-draw path
                // to paint anything.
                setWillNotDraw(false);

                surfaceHolder=getHolder();
                surfaceHolder.addCallback(this);
                surfaceHolder.setFormat(PixelFormat.RGBA_8888);

                mediaScreen=new HslMediaScreen(context, true);
                mediaScreen.setVisibility(View.GONE);

                pageIndex=-1;

                penPaint.setStyle(Paint.Style.STROKE);
                penPaint.setStrokeCap(Paint.Cap.ROUND);
                penPaint.setStrokeJoin(Paint.Join.ROUND);
                penPaint.setDither(true);
                penPaint.setAntiAlias(true);
            }

            /**
             * After this, mediaScreen is null, so hideMediaScreen and getMediaScreen see no
             * screen.
             */
            public final void destroyMedia()
            {
                if(mediaScreen != null)
                {
                    hideMediaScreen();
                    mediaScreen=null;
                }
            }

            @Override
            protected void onDraw(Canvas canvas)
            {
                if(canvas == null)
                {
                    resetDrawFlags();
                    return;
                }

                // In bitmap-draw mode, a pending clear leaves only black; otherwise the end
                // message, the cache bitmap or the current slide bitmap is drawn, in that order of
                // priority.
                if(HslShowDualViewManager.this.showView.IsBitmapDraw())
                {
                    canvas.drawColor(Color.BLACK);

                    if(clearPending)
                    {
                        resetDrawFlags();
                        // Returning here also skips the pen, so a cleared view shows no strokes.
                        return;
                    }

                    if(HslShowDualViewManager.this.showView.IsNullPage())
                    {
                        Paint paint=new Paint();
                        paint.setTextAlign(Paint.Align.CENTER);
                        paint.setColor(Color.WHITE);
                        paint.setTextSize(AndroidUtils.dpToPx(getContext(), 18));

                        canvas.drawText(HncResManager.getString("HShowUR", "IDS_SLIDESHOW_END"), canvas.getWidth() / 2, canvas.getHeight() / 2, paint);
                    }
                    else if(cacheDrawPending)
                    {
                        // -- draw the surface bitmap

                        if(HslShowDualViewManager.this.showView.mShowViewCacheBitmap != null)
                        {
                            Rect rect=getViewRect();
                            drawScaledBitmap(canvas, HslShowDualViewManager.this.showView.mShowViewCacheBitmap, rect);
                        }

                    }
                    else
                    {
                        // -- draw the surface bitmap

                        if(HslShowDualViewManager.this.showView.mShowViewBitmap != null)
                        {
                            Rect rect=getViewRect();
                            drawScaledBitmap(canvas, HslShowDualViewManager.this.showView.mShowViewBitmap, rect);
                        }
                        else
                        {
                            String msg="Draw Mode is Invalid";
                            Log.d("SlideShowDualView", msg);
                        }
                    }
                }

                // -- draw the pen

                if(!penSuppressed && !cacheDrawPending)
                {
                    if(HslShowDualViewManager.this.showView.getPenPath() != null && !HslShowDualViewManager.this.showView.getPenPath().isEmpty())
                    {
                        // The path is copied so that transforming it does not change the outer
                        // view's stored pen path.
                        Path path=new Path(HslShowDualViewManager.this.showView.getPenPath());
                        Matrix m=new Matrix();

                        float xScale=1.0f, yScale=1.0f;

                        xScale = HslShowDualViewManager.this.showView.getShowViewScale(true);
                        yScale = HslShowDualViewManager.this.showView.getShowViewScale(false);
                        // Uses the larger of the two show-view scales, which is unlike the fit
                        // scaling elsewhere, which takes the smaller.
                        float scale=(xScale < yScale)?yScale:xScale;

                        m.postScale(scale, scale);

                        Rect rect=getViewRect();
                        scale=1.0f;

                        if(scaleEnabled)
                        {
                            float x=HslShowDualViewManager.this.showView.getViewSize(true);
                            float y=HslShowDualViewManager.this.showView.getViewSize(false);
                            float xs=rect.width()/x;
                            float ys=rect.height()/y;

                            if(xs != 1.0f || ys != 1.0f)
                            {
                                scale=(xs < ys)?xs:ys;
                            }
                        }

                        // Matrix post-operations compose in order: show-view scale, then the
                        // per-display fit scale, then the translation below.
                        m.postScale(scale, scale);

                        m.postTranslate(HslShowDualViewManager.this.showView.getViewTransXYValue(true), HslShowDualViewManager.this.showView.getViewTransXYValue(false));

                        path.transform(m);
                        canvas.drawPath(path, penPaint);
                    }
                }

                resetDrawFlags();
            }

            /**
             * Clears every request flag so each clear, cache draw or pen suppression lasts for a
             * single onDraw pass.
             */
            private void resetDrawFlags()
            {
                penSuppressed=false;
                cacheDrawPending=false;
                clearPending=false;
            }

            public HslMediaScreen getMediaScreen()
            {
                return(mediaScreen);
            }

            public void setPageIndex(int index)
            {
                pageIndex=index;
            }

            /**
             * In bitmap-draw mode this only marks the cache draw for the next onDraw. Otherwise it
             * paints black and the scaled cache bitmap directly onto the surface. lockCanvas
             * returns null before the surface exists, and then nothing is drawn or posted.
             */
            public final void drawCacheBitmap()
            {
                if(HslShowDualViewManager.this.showView.IsBitmapDraw())
                {
                    cacheDrawPending=true;
                    invalidate();
                    return;
                }

                Canvas canvas=null;

                try
                {
                    canvas=surfaceHolder.lockCanvas();

                    if(canvas != null)
                    {
                        canvas.drawColor(Color.BLACK);

                        if(HslShowDualViewManager.this.showView.mShowViewCacheBitmap != null)
                        {
                            Rect rect=getViewRect();
                            drawScaledBitmap(canvas, HslShowDualViewManager.this.showView.mShowViewCacheBitmap, rect);
                        }
                    }
                }
                finally
                {
                    if(canvas != null)
                    {
                        surfaceHolder.unlockCanvasAndPost(canvas);
                    }
                }
            }

            /**
             * Blanks the view to black, either on the next onDraw or directly on the surface.
             */
            public final void clearCanvas()
            {
                if(HslShowDualViewManager.this.showView.IsBitmapDraw())
                {
                    clearPending=true;
                    invalidate();
                    return;
                }

                Canvas canvas=null;

                try
                {
                    canvas=surfaceHolder.lockCanvas();

                    if(canvas != null)
                    {
                        canvas.drawColor(Color.BLACK);
                    }
                }
                finally
                {
                    if(canvas != null)
                    {
                        surfaceHolder.unlockCanvasAndPost(canvas);
                    }
                }
            }

            /**
             * In bitmap-draw mode this only invalidates; onDraw shows the end message only when
             * IsNullPage is true. On the direct path the message is drawn at once, centred on the
             * canvas.
             */
            public final void drawEndMessage()
            {
                if(HslShowDualViewManager.this.showView.IsBitmapDraw())
                {
                    invalidate();
                    return;
                }

                Canvas canvas=null;

                try
                {
                    canvas=surfaceHolder.lockCanvas();

                    if(canvas != null)
                    {
                        canvas.drawColor(Color.BLACK);

                        Paint paint=new Paint();
                        paint.setTextAlign(Paint.Align.CENTER);
                        paint.setColor(Color.WHITE);
                        paint.setTextSize(AndroidUtils.dpToPx(getContext(), 18));

                        canvas.drawText(HncResManager.getString("HShowUR", "IDS_SLIDESHOW_END"), canvas.getWidth() / 2, canvas.getHeight() / 2, paint);
                    }
                }
                finally
                {
                    if(canvas != null)
                    {
                        surfaceHolder.unlockCanvasAndPost(canvas);
                    }
                }
            }

            /**
             * Returns the visible part of this view in its own coordinates. This rect is the
             * target size for all scaling in this manager.
             */
            public Rect getViewRect()
            {
                Rect rect=new Rect();
                getLocalVisibleRect(rect);

                return (rect);
            }

            /**
             * Clears all media and hides the screen; the null check covers a view whose media was
             * destroyed.
             */
            public final void hideMediaScreen()
            {
                if(mediaScreen != null)
                {
                    mediaScreen.clearAll();
                    mediaScreen.setVisibility(View.GONE);
                }
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder)
            {
                surfaceReady=true;

                if(HslShowDualViewManager.this.showView.getTransitionMode() == false)
                {
                    HslShowDualViewManager.this.showView.showViewInvalidate();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
            {
                surfaceReady=true;
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder)
            {
                surfaceReady=false;
            }
        }
    }
}
